/*
 * The queue's state holder: a kotlinx.coroutines MutableStateFlow, with the value swap that
 * PendingUploadQueue calls. flow is what observers collect.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MutableValueFlow {

    public final MutableStateFlow flow;

    public MutableValueFlow(MutableStateFlow flow) {
        this.flow = flow;
    }

    public Object getValue() {
        return flow.getValue();
    }

    // With a null expected value the new one is set unconditionally.
    public boolean updateState(Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }
}
