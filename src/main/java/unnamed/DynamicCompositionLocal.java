/*
 * A composition local whose readers recompose when its value changes; hands on to compose
 * runtime's compositionLocalOf with structural equality.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class DynamicCompositionLocal {
    public final ProvidableCompositionLocal local;

    public DynamicCompositionLocal(Function0 defaultFactory) {
        this.local = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), defaultFactory);
    }
}
