/*
 * The empty list the queue starts with, handed on to the Kotlin standard library's empty list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyItems {

    public static final List INSTANCE = CollectionsKt.emptyList();
}
