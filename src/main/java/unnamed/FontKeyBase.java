/*
 * Base of font keys; strategy is how the font loads (0 blocking).
 */
package unnamed;

public abstract class FontKeyBase {
    public final int strategy;

    public FontKeyBase(int strategy) {
        this.strategy = strategy;
    }
}
