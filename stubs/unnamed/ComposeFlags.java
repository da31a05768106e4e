// Stand-in for the Compose runtime's changed-flag helper; hands on to updateChangedFlags.
package unnamed;

public final class ComposeFlags {
    public static int updateChanged(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
