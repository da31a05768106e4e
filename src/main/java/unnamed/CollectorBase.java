/*
 * Base of collectors; keeps the spec it collects by.
 */
package unnamed;

public abstract class CollectorBase {
    public final CollectorSpec spec;

    public CollectorBase(CollectorSpec spec) {
        this.spec = spec;
    }
}
