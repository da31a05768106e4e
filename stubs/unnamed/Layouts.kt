// Stand-in for Compose UI layout under short names, built as Android Views: ViewApplier (the Applier),
// LayoutView (the layout node, a LinearLayout), dk = node factory and setters (policy, locals, modifier,
// hash), bi/c31 = column/row measure policies di/d31, x9 = Arrangement, u9 = spacedBy, vz0/wb = vertical
// Alignment.
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.AbstractApplier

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
    var locals: kv0? = null
    var compositeKeyHash = 0
    var modifier: bl0 = yk0.a

    fun setPolicy(policy: di) {
        orientation = if (policy.vertical) VERTICAL else HORIZONTAL
        gravity = policy.gravity
        val px = (policy.spacing * resources.displayMetrics.density).toInt()
        dividerDrawable = if (px == 0) null else GradientDrawable().apply { setSize(px, px) }
        showDividers = if (px == 0) SHOW_DIVIDER_NONE else SHOW_DIVIDER_MIDDLE
    }
}

/** Applies a modifier chain: padding adds up, fill width and weight set the layout params. */
fun View.applyModifier(m: bl0) {
    val s = ModState()
    m.applyTo(s)
    val d = resources.displayMetrics.density
    setPadding((s.start * d).toInt(), (s.top * d).toInt(), (s.end * d).toInt(), (s.bottom * d).toInt())
    val w = if (s.weight > 0f) 0 else if (s.fillWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT, s.weight)
}

object dk {
    @JvmField val b: xk = object : xk { override fun invoke(): Any = LayoutView(ViewApplier.context) }
    @JvmField val c: w9 = setter<LayoutView> { v, m -> v.modifier = m as bl0; v.applyModifier(m) }
    @JvmField val d: w9 = setter<LayoutView> { v, l -> v.locals = l as kv0 }
    @JvmField val e: w9 = setter<LayoutView> { v, p -> v.setPolicy(p as di) }
    @JvmField val f: w9 = setter<LayoutView> { v, h -> v.compositeKeyHash = h as Int }

    inline fun <T> setter(crossinline body: (T, Any?) -> Unit): w9 = object : w9 {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(node: Any?, value: Any?) = body(node as T, value)
    }
}

/** Column measure policy; d31 is the row one. */
open class di(@JvmField val vertical: Boolean, @JvmField val spacing: Float, @JvmField val gravity: Int)

class d31(spacing: Float, gravity: Int) : di(false, spacing, gravity)

/** Arrangement: spacing between children in dp. */
class u9(@JvmField val space: Float)

object x9 {
    /** Arrangement.Start */
    @JvmField val a = u9(0f)
    /** Arrangement.Top */
    @JvmField val c = u9(0f)
}

class wb(@JvmField val gravity: Int)

object vz0 { @JvmField val o = wb(Gravity.CENTER_VERTICAL) }

object bi { @JvmStatic fun a(arrangement: u9, comp: z20, changed: Int): di = di(true, arrangement.space, Gravity.START) }

object c31 { @JvmStatic fun a(arrangement: u9, alignment: wb, comp: z20, changed: Int): d31 = d31(arrangement.space, alignment.gravity) }

/** Emits one node: factory on insert, update, children, end. */
inline fun z20.node(noinline factory: () -> View, update: () -> Unit, children: () -> Unit) {
    Z()
    if (S) k(object : xk { override fun invoke(): Any = factory() }) else j0()
    update()
    children()
    p(true)
}
