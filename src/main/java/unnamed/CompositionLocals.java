/*
 * Declares six app-wide composition locals, each seeded with a default from LocalDefaults or
 * FocusDefaults. The focus manager and layout direction locals are dynamic; density, view
 * configuration, haptic feedback and clipboard are static. throwNotPresent reports a lookup that
 * found no value.
 */
package unnamed;

public abstract class CompositionLocals {

    public static final DynamicCompositionLocal LocalFocusManager;
    public static final DynamicCompositionLocal LocalLayoutDirection;
    public static final StaticCompositionLocal LocalDensity;
    public static final StaticCompositionLocal LocalViewConfiguration;
    public static final StaticCompositionLocal LocalHapticFeedback;
    public static final StaticCompositionLocal LocalClipboard;

    static {
        LocalDefaults layoutDirectionDefault = LocalDefaults.LAYOUT_DIRECTION;
        LocalLayoutDirection = new DynamicCompositionLocal(layoutDirectionDefault);
        LocalDefaults densityDefault = LocalDefaults.DENSITY;
        LocalDensity = new StaticCompositionLocal(densityDefault);
        FocusDefaults focusManagerDefault = FocusDefaults.FOCUS_MANAGER;
        LocalFocusManager = new DynamicCompositionLocal(focusManagerDefault);
        LocalDefaults viewConfigurationDefault = LocalDefaults.VIEW_CONFIGURATION;
        LocalViewConfiguration = new StaticCompositionLocal(viewConfigurationDefault);
        LocalDefaults hapticFeedbackDefault = LocalDefaults.HAPTIC_FEEDBACK;
        LocalHapticFeedback = new StaticCompositionLocal(hapticFeedbackDefault);
        LocalDefaults clipboardDefault = LocalDefaults.CLIPBOARD;
        LocalClipboard = new StaticCompositionLocal(clipboardDefault);
    }

    public CompositionLocals() {
        super();
    }

    /**
     * Always throws IllegalStateException; for name LocalDensity the message is "CompositionLocal
     * LocalDensity not present".
     */
    public static final void throwNotPresent(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CompositionLocal ");
        stringBuilder.append(name);
        stringBuilder.append(" not present");
        String string = stringBuilder.toString();
        String string2 = string.toString();
        throw new IllegalStateException(string2);
    }

}
