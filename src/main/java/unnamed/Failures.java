/*
 * The failures of Kotlin's check and require: IllegalStateException and IllegalArgumentException.
 */
package unnamed;

public final class Failures {

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    // The message is the prefix followed by the value, e.g. "Failed to resolve canonical path for /a".
    public static void invalidArgument(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
