/*
 * Hands the Kotlin intrinsics that the Java sources call on to the Kotlin standard library.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Kotlin {

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static List optimizeReadOnlyList(List list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }
}
