// Stand-in for androidx.compose.foundation.layout's columnMeasurePolicy.
package androidx.compose.foundation.layout

import android.view.Gravity
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Horizontal alignment is fixed at start; the library takes it as an argument.
 */
fun columnMeasurePolicy(verticalArrangement: Arrangement.HorizontalOrVertical, comp: Composer, changed: Int): MeasurePolicy =
    MeasurePolicy(true, verticalArrangement.spacing, Gravity.START)
