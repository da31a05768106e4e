/*
 * A composition local that is not tracked by readers; hands on to compose runtime's
 * staticCompositionLocalOf.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class StaticCompositionLocal {
    public final ProvidableCompositionLocal local;

    public StaticCompositionLocal(Function0 defaultFactory) {
        this.local = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }
}
