/*
 * Whether a scrollable can still move forward or backward.
 */
package unnamed;

public interface ScrollableState {

    boolean canScrollForward();

    boolean canScrollBackward();
}
