// Stand-in for androidx.compose.foundation.layout.LayoutWeightElement: a row child's weight(weight, fill).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import unnamed.ModState

class LayoutWeightElement(private val weight: Float, private val fill: Boolean) : Modifier {
    override fun applyTo(s: ModState) { s.weight = weight; s.fillWidth = s.fillWidth || fill }
}
