/*
 * Scope helpers, handed on to kotlinx.coroutines.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScopeKt;

public final class Scopes {

    // Cancels the scope's Job and its children; cause may be null.
    public static void cancel(Scope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
