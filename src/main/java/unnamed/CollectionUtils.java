/*
 * Collection operations of the Kotlin standard library that the Java sources call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {

    /**
     * Wraps the list that CollectionsKt.plus builds in a fresh ArrayList, so callers get a mutable
     * copy; collection itself is left unchanged.
     */
    public static ArrayList plus(Collection collection, Object element) {
        return new ArrayList(CollectionsKt.plus(collection, element));
    }

    /**
     * Returns a new list; equal elements keep their order.
     */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /**
     * Duplicates collapse; iteration order follows first appearance.
     */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
