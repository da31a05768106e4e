// Stand-in for Compose material widgets under short names, emitting Android Views: u1 = Button (b), the
// Cancel button (f), TextButton (g) and Modifier materialize (F); kh1 = Text; ds1 = LazyColumn (items built
// eagerly as a column); yk1 = LocalTypography; wk1 = Typography (k = body text size in sp).
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.staticCompositionLocalOf

/** A clickable row that holds the button's content. */
class ButtonView(context: Context) : LayoutView(context) { init { isClickable = true } }

class wk1(@JvmField val k: Float)

object yk1 { @JvmField val a = staticCompositionLocalOf { wk1(14f) } }

object u1 {
    private val setClick = dk.setter<ButtonView> { v, f -> v.setOnClickListener { (f as s10).invoke() } }
    private val setEnabled = dk.setter<ButtonView> { v, e -> v.isEnabled = e as Boolean }
    private val rowPolicy = d31(8f, Gravity.CENTER)
    private val cancelContent = jj { c, _ -> kh1.b("Cancel", yk0.a, 0, 0, 0, 0, 0, false, 0, 0, ((c as z20).j(yk1.a) as wk1).k, c, 0, 2); il1.a }

    /** Composer.materialize: these modifiers hold no composed parts, so the chain is used as it is. */
    @JvmStatic fun F(comp: z20, modifier: bl0): bl0 = modifier

    /** Button(onClick, modifier, enabled, style slots..., content); mask bit 1 defaults modifier, bit 2 enabled (true). */
    @JvmStatic fun b(onClick: s10, modifier: bl0?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                     padding: Any?, content: jj, comp: z20, changed: Int, default: Int) {
        val m = if (default and 2 != 0 || modifier == null) yk0.a else modifier
        val en = default and 4 != 0 || enabled
        comp.node({ ButtonView(ViewApplier.context) }, {
            ul0.p(dk.e, comp, rowPolicy)
            ul0.p(setClick, comp, onClick)
            ul0.p(setEnabled, comp, en)
            ul0.p(dk.c, comp, m)
        }) { content.d(comp, 0) }
    }

    /** The Cancel button: Button with its "Cancel" text; the style slots and enabled take their defaults. */
    @JvmStatic fun f(onClick: s10, modifier: bl0?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                     comp: z20, changed: Int) = b(onClick, modifier, enabled, shape, colors, elevation, border, null, cancelContent, comp, changed, 4)

    /** TextButton(onClick, modifier, enabled, style slots..., content) with the same default mask. */
    @JvmStatic fun g(onClick: s10, modifier: bl0?, enabled: Boolean, shape: Any?, colors: Any?, padding: Any?, content: jj,
                     comp: z20, changed: Int, default: Int) = b(onClick, modifier, enabled, shape, colors, null, null, padding, content, comp, changed, default)
}

object kh1 {
    private val setText = dk.setter<TextView> { v, t -> v.text = t as String }
    private val setSize = dk.setter<TextView> { v, s -> v.setTextSize(TypedValue.COMPLEX_UNIT_SP, s as Float) }
    private val setModifier = dk.setter<TextView> { v, m -> v.applyModifier(m as bl0) }

    /** Text(text, modifier, color, fontSize, ..., style): mask bit 1 defaults modifier; style is a text size in sp. */
    @JvmStatic fun b(text: String, modifier: bl0?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int,
                     softWrap: Boolean, maxLines: Int, minLines: Int, style: Float, comp: z20, changed: Int, default: Int) {
        val m = if (default and 2 != 0 || modifier == null) yk0.a else modifier
        comp.node({ TextView(ViewApplier.context) }, {
            ul0.p(setText, comp, text)
            ul0.p(setSize, comp, style)
            ul0.p(setModifier, comp, m)
        }) {}
    }
}

object ds1 {
    /** LazyListScope: collects keyed items. */
    class Scope {
        @JvmField val items = ArrayList<Pair<Any?, jj>>()
        fun item(key: Any?, content: jj) { items.add(key to content) }
    }

    private val listPolicy = HashMap<Float, di>()

    /** LazyColumn(modifier, verticalArrangement = spacing, content, reverseLayout): every item is composed, keyed. */
    @JvmStatic fun f(changed: Int, default: Int, modifier: bl0?, spacing: u9, state: Any?, padding: Any?, content: d20, comp: z20,
                     alignment: Any?, fling: Any?, userScroll: Any?, reverseLayout: Boolean) {
        val scope = Scope()
        content.d(scope)
        val items = if (reverseLayout) scope.items.asReversed() else scope.items
        comp.node({ LayoutView(ViewApplier.context) }, {
            ul0.p(dk.e, comp, listPolicy.getOrPut(spacing.space) { di(true, spacing.space, Gravity.START) })
            ul0.p(dk.c, comp, (modifier ?: yk0.a).d(s91.c))
        }) {
            for ((key, item) in items) {
                comp.c.startMovableGroup(key.hashCode(), key)
                item.d(comp, 0)
                comp.c.endMovableGroup()
            }
        }
    }
}
