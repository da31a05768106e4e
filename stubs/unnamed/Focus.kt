// Stand-in for Compose UI's focus tree under short names: FocusState, FocusEventNode, ModifierNode,
// NodeChain, TreeNode (the layout node), FocusTarget, FocusOwner, FocusInvalidation (its pending sets
// are androidx.collection.MutableScatterSet), NodeChecks and NodeUtils.
package unnamed

import androidx.collection.MutableScatterSet

enum class FocusState { Active, ActiveParent, Captured, Inactive }

/** A modifier node in one layout node's chain; kindSet bit 0x400 marks focus targets, 0x1000 event nodes. */
open class ModifierNode(@JvmField val kindSet: Int) {
    @JvmField var attached = true
    @JvmField var parent: ModifierNode? = null
    @JvmField var childKindSet = kindSet
}

abstract class FocusEventNode : ModifierNode(0x1000) {
    abstract fun onFocusEvent(state: FocusState)
}

class NodeChain(@JvmField val head: ModifierNode, @JvmField val tail: ModifierNode)

class TreeNode(@JvmField val nodes: NodeChain, private val parent: TreeNode?) {
    fun parentNode(): TreeNode? = parent
}

/** A focus target; a target that can no longer take focus drops to Inactive when invalidated. */
class FocusTarget(@JvmField val node: ModifierNode, @JvmField val treeNode: TreeNode) {
    @JvmField var attached = true
    @JvmField var canFocus = true
    @JvmField var state = FocusState.Inactive

    fun focusState(): FocusState = state

    fun invalidateFocus() {
        if (!canFocus) state = FocusState.Inactive
    }
}

/** Owns the focus tree; the root target takes focus back when nothing else holds it. */
class FocusOwner(@JvmField val rootTarget: FocusTarget) {
    @JvmField var active: FocusTarget? = null

    fun activeTarget(): FocusTarget? = active?.takeIf { it.state != FocusState.Inactive }

    fun resetFocus() {
        rootTarget.state = FocusState.Active
        active = rootTarget
    }
}

class FocusInvalidation(@JvmField val owner: FocusOwner) {
    @JvmField val targetNodes = MutableScatterSet<FocusTarget>()
    @JvmField val eventNodes = MutableScatterSet<FocusEventNode>()
    @JvmField var scheduled = false
}

object NodeChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object NodeUtils {
    @JvmStatic fun requireTreeNode(target: FocusTarget): TreeNode = target.treeNode
}
