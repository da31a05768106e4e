// Stand-in for Compose UI modifiers under short names: bl0 = Modifier (d = then), yk0 = the Modifier
// companion, rt0 = PaddingValues, x80 = padding, s91 = fillMaxWidth, fc0 = the weight of a row child.
package unnamed

class ModState {
    var start = 0f; var top = 0f; var end = 0f; var bottom = 0f
    var fillWidth = false
    var weight = 0f
}

interface bl0 {
    fun applyTo(s: ModState)
    fun d(other: bl0): bl0 = if (other === yk0.a) this else if (this === yk0.a) other else Chain(this, other)

    class Chain(private val outer: bl0, private val inner: bl0) : bl0 {
        override fun applyTo(s: ModState) { outer.applyTo(s); inner.applyTo(s) }
    }
}

class yk0 private constructor() : bl0 {
    override fun applyTo(s: ModState) {}
    companion object { @JvmField val a = yk0() }
}

class rt0(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

class Padding(private val start: Float, private val top: Float, private val end: Float, private val bottom: Float) : bl0 {
    override fun applyTo(s: ModState) { s.start += start; s.top += top; s.end += end; s.bottom += bottom }
}

class FillWidth : bl0 { override fun applyTo(s: ModState) { s.fillWidth = true } }

/** weight(weight, fill) */
class fc0(private val weight: Float, private val fill: Boolean) : bl0 {
    override fun applyTo(s: ModState) { s.weight = weight; s.fillWidth = s.fillWidth || fill }
}

object x80 {
    /** padding(paddingValues) */
    @JvmStatic fun X(m: bl0, p: rt0): bl0 = m.d(Padding(p.start, p.top, p.end, p.bottom))
    /** padding(horizontal, vertical); a set bit in mask leaves that value at its default 0. */
    @JvmStatic fun Z(m: bl0, horizontal: Float, vertical: Float, mask: Int): bl0 {
        val h = if (mask and 1 != 0) 0f else horizontal
        val v = if (mask and 2 != 0) 0f else vertical
        return m.d(Padding(h, v, h, v))
    }
    /** padding(start, top, end, bottom): bottom is passed at its default 0, as mask bit 3 says. */
    @JvmStatic fun a0(m: bl0, start: Float, top: Float, end: Float, mask: Int): bl0 =
        m.d(Padding(if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top, if (mask and 4 != 0) 0f else end, 0f))
}

object s91 {
    /** fillMaxWidth() */
    @JvmField val c: bl0 = FillWidth()
    /** fillMaxWidth(fraction); only the full width is laid out. */
    @JvmStatic fun b(m: bl0, fraction: Float): bl0 = m.d(c)
}
