// Stand-in for androidx.compose.material3's Text, built as a TextView.
package androidx.compose.material3

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import unnamed.NodeUpdater
import unnamed.ViewApplier
import unnamed.applyModifier
import unnamed.node

private val setText: TextView.(String) -> Unit = { text = it }
private val setSize: TextView.(Float) -> Unit = { setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
private val setModifier: TextView.(Modifier) -> Unit = { applyModifier(it) }

/** Text(text, modifier, color, fontSize, ..., style): mask bit 1 defaults modifier; style is a text size in sp. */
fun Text(text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int,
         softWrap: Boolean, maxLines: Int, minLines: Int, style: Float, comp: Composer, changed: Int, default: Int) {
    val m = if (default and 2 != 0 || modifier == null) Modifier else modifier
    comp.node({ TextView(ViewApplier.context) }, {
        NodeUpdater.set(setText, comp, text)
        NodeUpdater.set(setSize, comp, style)
        NodeUpdater.set(setModifier, comp, m)
    }) {}
}
