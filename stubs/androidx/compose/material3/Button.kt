// Stand-in for androidx.compose.material3's Button and TextButton, built as a ButtonView row holding the content.
package androidx.compose.material3

import android.view.Gravity
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import unnamed.ButtonView
import unnamed.NodeUpdater
import unnamed.ViewApplier
import unnamed.node

private val setClick: ButtonView.(() -> Unit) -> Unit = { onClick -> setOnClickListener { onClick() } }
private val setEnabled: ButtonView.(Boolean) -> Unit = { isEnabled = it }
private val rowPolicy = RowMeasurePolicy(8f, Gravity.CENTER)

/** Button(onClick, modifier, enabled, style slots..., content); mask bit 1 defaults modifier, bit 2 enabled (true). */
fun Button(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
           padding: Any?, content: (Composer, Int) -> Unit, comp: Composer, changed: Int, default: Int) {
    val m = if (default and 2 != 0 || modifier == null) Modifier else modifier
    val en = default and 4 != 0 || enabled
    comp.node({ ButtonView(ViewApplier.context) }, {
        NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, comp, rowPolicy)
        NodeUpdater.set(setClick, comp, onClick)
        NodeUpdater.set(setEnabled, comp, en)
        NodeUpdater.set(ComposeUiNode.SetModifier, comp, m)
    }) { content(comp, 0) }
}

/** TextButton(onClick, modifier, enabled, style slots..., content) with the same default mask. */
fun TextButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, padding: Any?,
               content: (Composer, Int) -> Unit, comp: Composer, changed: Int, default: Int) =
    Button(onClick, modifier, enabled, shape, colors, null, null, padding, content, comp, changed, default)
