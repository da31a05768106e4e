// Stand-in for androidx.compose.foundation.layout.Arrangement: the spacing between children in dp.
package androidx.compose.foundation.layout

object Arrangement {
    open class HorizontalOrVertical(@JvmField val spacing: Float)

    /** spacedBy(space) */
    class SpacedAligned(space: Float) : HorizontalOrVertical(space)

    val Top = HorizontalOrVertical(0f)
    val Start = HorizontalOrVertical(0f)
}
