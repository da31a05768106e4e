/*
 * Turns a fling velocity into a remaining velocity through a ScrollLogic and a ScrollDispatcher,
 * or cancels it when the fling cannot scroll.
 */
package unnamed;

public final class FlingDecayAnimation implements FlingHandler {

    public final ScrollLogic decay;
    public final ScrollDispatcher velocityConverter;

    public FlingDecayAnimation(ScrollLogic decay, ScrollDispatcher velocityConverter) {
        super();
        this.decay = decay;
        this.velocityConverter = velocityConverter;
    }

    @Override
    public final float fling(float initialVelocity) {
        int outcome;
        float result;
        // A zero velocity is never cancelled, even when scrolling is off.
        float speed = Math.abs(initialVelocity);
        ScrollLogic logic = this.decay;
        // A non-zero fling that cannot scroll in its direction, or while scrolling is off, is cancelled
        if (speed != 0.0F && (initialVelocity > 0.0F && !logic.state.canScrollForward()
                || initialVelocity < 0.0F && !logic.state.canScrollBackward()
                || !(Boolean) logic.scrollEnabled.run())) {
            outcome = -1;
        } else {
            outcome = 1;
        }
        if (outcome == 1) {
            // The velocity is reversed, turned into an offset, dispatched with mode 2, reversed
            // back and turned into a float again.
            float reversed = logic.reverseValue(initialVelocity);
            long offset = logic.toOffset(reversed);
            result = logic.toValue(logic.reverseOffset(this.velocityConverter.dispatch(2, offset)));
            return result;
        } else {
            // Cancellation is reported by throwing FlingCancellation rather than by returning a
            // value.
            FlingCancellation cancellation = new FlingCancellation("The fling animation was cancelled", 0);
            throw cancellation;
        }
    }

}
