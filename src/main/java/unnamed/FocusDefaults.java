/*
 * Default of LocalFocusManager: a focus manager must be provided, so the default reports it missing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public enum FocusDefaults implements Function0<Object> {
    FOCUS_MANAGER;

    @Override
    public Object invoke() {
        CompositionLocals.throwNotPresent("LocalFocusManager");
        return null;
    }
}
