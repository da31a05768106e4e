// Stand-in for androidx.compose.ui.Alignment: the vertical alignment of a row's children, as an Android Gravity.
package androidx.compose.ui

import android.view.Gravity

interface Alignment {
    class Vertical(@JvmField val gravity: Int)

    companion object { val CenterVertically = Vertical(Gravity.CENTER_VERTICAL) }
}
