/*
 * Abstract LayoutElement subtype that adds only a no-argument constructor.
 */
package unnamed;

public abstract class BaseNode extends LayoutElement {

    public BaseNode() {
        super();
    }

}
