/*
 * Works out the packed offset delta that aligns an item along a direction.
 */
package unnamed;

public interface Aligner {

    long align(long size, long containerSize, Direction direction);
}
