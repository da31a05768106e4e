// Stand-in for androidx.compose.foundation.layout's row measure policy.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

class RowMeasurePolicy(spacing: Float, gravity: Int) : MeasurePolicy(false, spacing, gravity)

/**
 * Keeps only the arrangement's spacing, not how it places children.
 */
fun rowMeasurePolicy(horizontalArrangement: Arrangement.HorizontalOrVertical, verticalAlignment: Alignment.Vertical, comp: Composer, changed: Int): RowMeasurePolicy =
    RowMeasurePolicy(horizontalArrangement.spacing, verticalAlignment.gravity)
