/*
 * Builds state flows through kotlinx.coroutines.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Creates a kotlinx.coroutines MutableStateFlow holding initial and wraps it in a MutableValueFlow
 * for reads and swaps.
 */
public final class FlowFactory {

    public static MutableValueFlow mutableStateFlow(Object initial) {
        return new MutableValueFlow(StateFlowKt.MutableStateFlow(initial));
    }
}
