/*
 * Kotlin null and equality checks, handed on to the Kotlin intrinsics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Throws UninitializedPropertyAccessException naming the lateinit property.
    public static void uninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
