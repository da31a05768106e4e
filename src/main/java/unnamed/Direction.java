/*
 * The axis a scroll runs along.
 */
package unnamed;

public enum Direction {
    HORIZONTAL,
    VERTICAL
}
