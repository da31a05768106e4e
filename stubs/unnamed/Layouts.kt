// The View machinery behind the Compose UI stand-ins (stubs/androidx/compose): ViewApplier (the Applier),
// LayoutView (the layout node, a LinearLayout), ButtonView, the modifier settings a View takes, and NodeUpdater
// (Updater.set, which Java cannot call on the real runtime).
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** Builds the View tree under root; node factories take their Context from the applier that runs them. */
class ViewApplier(root: ViewGroup) : AbstractApplier<View>(root) {
    override fun onBeginChanges() { context = root.context }
    override fun insertTopDown(index: Int, instance: View) { (current as ViewGroup).addView(instance, index) }
    override fun insertBottomUp(index: Int, instance: View) {}
    override fun remove(index: Int, count: Int) { (current as ViewGroup).removeViews(index, count) }
    override fun move(from: Int, to: Int, count: Int) {
        val g = current as ViewGroup
        val views = (0 until count).map { g.getChildAt(from + it) }
        g.removeViews(from, count)
        val dest = if (from > to) to else to - count
        views.forEachIndexed { i, v -> g.addView(v, dest + i) }
    }
    override fun onClear() { (root as ViewGroup).removeAllViews() }

    companion object { lateinit var context: Context }
}

/** The layout node: a LinearLayout laid out by its policy, with its locals, key hash and modifier. */
open class LayoutView(context: Context) : LinearLayout(context) {
    var locals: CompositionLocalMap? = null
    var compositeKeyHash = 0
    var modifier: Modifier = Modifier

    fun setPolicy(policy: MeasurePolicy) {
        orientation = if (policy.vertical) VERTICAL else HORIZONTAL
        gravity = policy.gravity
        val px = (policy.spacing * resources.displayMetrics.density).toInt()
        dividerDrawable = if (px == 0) null else GradientDrawable().apply { setSize(px, px) }
        showDividers = if (px == 0) SHOW_DIVIDER_NONE else SHOW_DIVIDER_MIDDLE
    }
}

/** A clickable row that holds the button's content. */
class ButtonView(context: Context) : LayoutView(context) { init { isClickable = true } }

/** What a modifier chain sets on a View. */
class ModState {
    var start = 0f; var top = 0f; var end = 0f; var bottom = 0f
    var fillWidth = false
    var weight = 0f
}

/** Applies a modifier chain: padding adds up, fill width and weight set the layout params. */
fun View.applyModifier(m: Modifier) {
    val s = ModState()
    m.applyTo(s)
    val d = resources.displayMetrics.density
    setPadding((s.start * d).toInt(), (s.top * d).toInt(), (s.end * d).toInt(), (s.bottom * d).toInt())
    val w = if (s.weight > 0f) 0 else if (s.fillWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT, s.weight)
}

object NodeUpdater {
    /** Updater.set: applies block to the current node when inserting or when value differs from the slot. */
    @JvmStatic fun <T, V> set(block: T.(V) -> Unit, comp: Composer, value: V) {
        if (comp.inserting || comp.rememberedValue() != value) {
            comp.updateRememberedValue(value)
            comp.apply(value, block)
        }
    }

    /** The hash branch of Updater.set: stores key in the slot and applies block with hash. */
    @JvmStatic fun <T> setHash(key: Int, comp: Composer, hash: Int, block: T.(Int) -> Unit) {
        comp.updateRememberedValue(key)
        comp.apply(hash, block)
    }
}

/** Emits one node: factory on insert, update, children, end. */
inline fun Composer.node(noinline factory: () -> View, update: () -> Unit, children: () -> Unit) {
    startReusableNode()
    if (inserting) createNode(factory) else useNode()
    update()
    children()
    endNode()
}
