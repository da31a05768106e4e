/*
 * Equality of float-backed values as Kotlin value classes compare them: by Float.compare, so NaN
 * equals NaN.
 */
package unnamed;

public final class FloatValues {

    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
