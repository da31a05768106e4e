// Stand-in for androidx.compose.foundation.layout's padding modifiers (in dp). The Int last parameter is the
// mask of the Kotlin defaults: a set bit leaves that value at its default 0.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import unnamed.ModState

class PaddingElement(private val start: Float, private val top: Float, private val end: Float, private val bottom: Float) : Modifier {
    override fun applyTo(s: ModState) { s.start += start; s.top += top; s.end += end; s.bottom += bottom }
}

fun Modifier.padding(paddingValues: PaddingValues): Modifier =
    then(PaddingElement(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom))

/** padding(horizontal, vertical) */
fun Modifier.padding(horizontal: Float, vertical: Float, mask: Int): Modifier {
    val h = if (mask and 1 != 0) 0f else horizontal
    val v = if (mask and 2 != 0) 0f else vertical
    return then(PaddingElement(h, v, h, v))
}

/** padding(start, top, end, bottom): bottom is passed at its default 0, as mask bit 3 says. */
fun Modifier.padding(start: Float, top: Float, end: Float, mask: Int): Modifier =
    then(PaddingElement(if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top, if (mask and 4 != 0) 0f else end, 0f))
