/*
 * Dispatches a packed float offset from a scroll source and gives back the part consumed.
 */
package unnamed;

public interface ScrollDispatcher {

    long dispatch(int source, long offset);
}
