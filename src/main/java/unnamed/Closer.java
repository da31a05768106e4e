/*
 * Closes a resource after a failure, as Kotlin's use does: a failure while closing is added to the
 * original one as suppressed.
 */
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closer {

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
