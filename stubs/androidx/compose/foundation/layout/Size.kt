// Stand-in for androidx.compose.foundation.layout's fillMaxWidth.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import unnamed.ModState

class FillElement : Modifier { override fun applyTo(s: ModState) { s.fillWidth = true } }

/** fillMaxWidth() */
@JvmField val FillWholeMaxWidth: Modifier = FillElement()

/** fillMaxWidth(fraction); only the full width is laid out. */
fun Modifier.fillMaxWidth(fraction: Float): Modifier = then(FillWholeMaxWidth)
