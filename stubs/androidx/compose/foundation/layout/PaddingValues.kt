// Stand-in for androidx.compose.foundation.layout.PaddingValues: padding on each side in dp.
package androidx.compose.foundation.layout

class PaddingValues(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)
