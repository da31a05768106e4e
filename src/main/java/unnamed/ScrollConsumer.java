/*
 * Gives the scroll position for the available bounds and fling, along a direction.
 */
package unnamed;

public interface ScrollConsumer {

    long consumeScroll(IntBounds availableScroll, long availableFling, Direction direction, long epsilon);
}
