/*
 * A failed outcome, holding its exception.
 */
package unnamed;

public final class OutcomeFailure extends Outcome {
    public final Throwable exception;

    public OutcomeFailure(Throwable exception) {
        this.exception = exception;
    }
}
