/*
 * Integer bounds; the scroll position starts at their left and top.
 */
package unnamed;

public final class IntBounds {
    public final int left;
    public final int top;

    public IntBounds(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
