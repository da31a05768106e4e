// Stand-in for androidx.compose.ui.Modifier: a chain of layout settings that the View stand-ins apply
// (padding, fill width, row weight); the companion is the empty Modifier.
package androidx.compose.ui

import unnamed.ModState

interface Modifier {
    fun applyTo(s: ModState)

    infix fun then(other: Modifier): Modifier = if (other === Companion) this else if (this === Companion) other else Chain(this, other)

    class Chain(private val outer: Modifier, private val inner: Modifier) : Modifier {
        override fun applyTo(s: ModState) { outer.applyTo(s); inner.applyTo(s) }
    }

    companion object : Modifier { override fun applyTo(s: ModState) {} }
}
