/*
 * The context work runs in: a Kotlin CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ExecutionContext extends CoroutineContext {
}
