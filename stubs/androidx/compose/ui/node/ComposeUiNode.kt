// Stand-in for androidx.compose.ui.node.ComposeUiNode's node factory and setters, on the LayoutView stand-in.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import unnamed.LayoutView
import unnamed.ViewApplier
import unnamed.applyModifier

/**
 * Nodes are Android Views; SetModifier applies the modifier to the view at once.
 */
interface ComposeUiNode {
    companion object {
        val Constructor: () -> LayoutView = { LayoutView(ViewApplier.context) }
        val SetModifier: LayoutView.(Modifier) -> Unit = { modifier = it; applyModifier(it) }
        val SetResolvedCompositionLocals: LayoutView.(CompositionLocalMap) -> Unit = { locals = it }
        val SetMeasurePolicy: LayoutView.(MeasurePolicy) -> Unit = { setPolicy(it) }
        val SetCompositeKeyHash: LayoutView.(Int) -> Unit = { compositeKeyHash = it }
    }
}
