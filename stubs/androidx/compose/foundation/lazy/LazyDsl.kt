// Stand-in for androidx.compose.foundation.lazy's LazyColumn, built as a LayoutView column whose items are all
// composed, keyed.
package androidx.compose.foundation.lazy

import android.view.Gravity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import unnamed.NodeUpdater
import unnamed.node

/** Collects keyed items. */
class LazyListScope {
    @JvmField val items = ArrayList<Pair<Any?, (Composer, Int) -> Unit>>()
    fun item(key: Any?, content: (Composer, Int) -> Unit) { items.add(key to content) }
}

private val listPolicy = HashMap<Float, MeasurePolicy>()

/** LazyColumn(modifier, verticalArrangement = spacing, content, reverseLayout) */
fun LazyColumn(changed: Int, default: Int, modifier: Modifier?, spacing: Arrangement.HorizontalOrVertical, state: Any?, padding: Any?,
               content: (LazyListScope) -> Unit, comp: Composer, alignment: Any?, fling: Any?, userScroll: Any?, reverseLayout: Boolean) {
    // Here state, padding, alignment, fling and userScroll are ignored, unlike in the library's
    // LazyColumn.
    val scope = LazyListScope()
    content(scope)
    val items = if (reverseLayout) scope.items.asReversed() else scope.items
    comp.node(ComposeUiNode.Constructor, {
        NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, comp, listPolicy.getOrPut(spacing.spacing) { MeasurePolicy(true, spacing.spacing, Gravity.START) })
        // Always adds fillMaxWidth, which the library's LazyColumn does not add.
        NodeUpdater.set(ComposeUiNode.SetModifier, comp, (modifier ?: Modifier).then(FillWholeMaxWidth))
    }) {
        for ((key, item) in items) {
            comp.startMovableGroup(key.hashCode(), key)
            item(comp, 0)
            comp.endMovableGroup()
        }
    }
}
