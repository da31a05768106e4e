/*
 * Supplies the current packed float offset; an unspecified offset has both halves NaN.
 */
package unnamed;

public interface OffsetSource {

    long current();
}
