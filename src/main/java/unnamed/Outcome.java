/*
 * Serializable base for results; getFailure returns an OutcomeFailure's exception, and null for
 * any other value, including null.
 */
package unnamed;

import java.io.Serializable;

public abstract class Outcome implements Serializable {

    public static final Throwable getFailure(Object obj) {
        if (obj instanceof OutcomeFailure) {
            return ((OutcomeFailure) obj).exception;
        }
        return null;
    }
}
