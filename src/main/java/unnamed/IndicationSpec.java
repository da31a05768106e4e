/*
 * An indication of a packed colour, bounded to its component or not.
 */
package unnamed;

public final class IndicationSpec {
    public final long color;
    public final boolean bounded;

    public IndicationSpec(long color, boolean bounded) {
        this.color = color;
        this.bounded = bounded;
    }
}
