/*
 * Singleton ContextOwner whose getContext always returns the empty execution context.
 */
package unnamed;

public final class PlatformFontFamily implements ContextOwner {

    public static final PlatformFontFamily INSTANCE;

    static {
        PlatformFontFamily platformFontFamily = new PlatformFontFamily();
        INSTANCE = platformFontFamily;
    }

    public PlatformFontFamily() {
        super();
    }

    @Override
    public final ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }

}
