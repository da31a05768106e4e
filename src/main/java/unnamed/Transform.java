/*
 * A one-argument function, the Kotlin (T) -> R that PendingUploadQueue.update applies to an entry.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Transform extends Function1<Object, Object> {
}
