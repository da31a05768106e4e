/*
 * Builds the half-open int range from until Kotlin's until gives.
 */
package unnamed;

public final class Ranges {

    public static IndexRange until(int start, int endExclusive) {
        return new IndexRange(start, endExclusive - 1);
    }
}
