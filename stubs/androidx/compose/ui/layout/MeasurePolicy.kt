// Stand-in for androidx.compose.ui.layout.MeasurePolicy: how a LayoutView lays out its children (a column,
// or a row for RowMeasurePolicy), with the spacing between them in dp and their Android Gravity.
package androidx.compose.ui.layout

open class MeasurePolicy(@JvmField val vertical: Boolean, @JvmField val spacing: Float, @JvmField val gravity: Int)
