// Stand-in for a Compose material two-slot layout, built as Android Views: a row with the start
// slot, the measured content and the end slot, spaced apart and aligned by a callback; and the
// types its caller names (MeasureCallback, SlotProvider, TriCallback, LayoutModifier, DensityInfo,
// DirectionInfo, StyleInfo, UiComposer). The changed flags of the composer are not used.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt

fun interface MeasureCallback { fun measure(composer: Any?, changed: Any?): Any? }

fun interface SlotProvider { fun content(composer: UiComposer): View? }

/** Gives the top offset of a child of height size in a row of height space. */
fun interface TriCallback { fun align(size: Int, space: Int, direction: DirectionInfo): Int }

fun interface LayoutModifier { fun modify(view: View) }

class DensityInfo(@JvmField val density: Float)

enum class DirectionInfo { Ltr, Rtl }

class StyleInfo(@JvmField val textSizeSp: Float)

/** The parent that one render adds its views to. */
class UiComposer(@JvmField val parent: ViewGroup)

object ContentLayouts {
    @JvmStatic
    fun render(scope: LayoutModifier, density: DensityInfo, start: SlotProvider, end: SlotProvider, measure: MeasureCallback,
               alignment: TriCallback, spacing: Float, direction: DirectionInfo, style: StyleInfo, composer: UiComposer,
               changed: Int, changed1: Int) {
        val row = SlotRow(composer.parent.context, alignment, direction)
        row.layoutDirection = if (direction == DirectionInfo.Rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        scope.modify(row)
        val inner = UiComposer(row)
        start.content(inner)?.let { row.addView(it) }
        measure.measure(inner, changed1)
        end.content(inner)?.let { row.addView(it) }
        val gap = (spacing * density.density).roundToInt()
        for (i in 0 until row.childCount) {
            val child = row.getChildAt(i)
            (child as? TextView)?.textSize = style.textSizeSp
            if (i > 0) (child.layoutParams as ViewGroup.MarginLayoutParams).marginStart = gap
        }
        composer.parent.addView(row)
    }

    private class SlotRow(context: Context, val alignment: TriCallback, val direction: DirectionInfo) : LinearLayout(context) {
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.offsetTopAndBottom(alignment.align(child.measuredHeight, height, direction) - child.top)
            }
        }
    }
}
