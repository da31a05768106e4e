/*
 * Collection size hints, handed on to the Kotlin standard library.
 */
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class CollectionSizes {

    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int sizeHint(Collection collection) {
        return CollectionsKt.collectionSizeOrDefault(collection, 10);
    }
}
