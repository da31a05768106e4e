/*
 * Signals a cancelled fling; as a control signal, not a fault, depth 0 keeps no stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlingCancellation extends CancellationException {

    public FlingCancellation(String message, int depth) {
        super(message);
        if (depth == 0) {
            setStackTrace(new StackTraceElement[0]);
        }
    }
}
