/*
 * Performs a fling and gives back the velocity left over.
 */
package unnamed;

public interface FlingHandler {

    float fling(float initialVelocity);
}
