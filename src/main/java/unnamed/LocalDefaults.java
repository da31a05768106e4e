/*
 * Defaults of the app-wide composition locals: none has a value of its own, so reading one that
 * no provider set reports it through CompositionLocals.throwNotPresent.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public enum LocalDefaults implements Function0<Object> {
    LAYOUT_DIRECTION("LocalLayoutDirection"),
    DENSITY("LocalDensity"),
    VIEW_CONFIGURATION("LocalViewConfiguration"),
    HAPTIC_FEEDBACK("LocalHapticFeedback"),
    CLIPBOARD("LocalClipboard");

    public final String localName;

    LocalDefaults(String localName) {
        this.localName = localName;
    }

    @Override
    public Object invoke() {
        CompositionLocals.throwNotPresent(localName);
        return null;
    }
}
