// Stand-in for the Compose runtime pieces under their short names: z20 = the Composer (hands on to the real
// androidx.compose.runtime.Composer, which is sealed, so it wraps it), kk/lu0 = Composer.Empty, vp = currentCompositeKeyHash, y80 = areEqual,
// ul0 = Updater.set, ls0 = Updater's hash set, il1 = Unit, kv0 = CompositionLocalMap, and the lambda
// shapes s10 (() -> Unit), jj (content), i20 (3-arg content), d20 (list content), xk (node factory),
// w9 (node setter), rb1/ln0 (State/MutableState).
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class z20(@JvmField val c: Composer) {
    /** Mirrors c.inserting; refreshed by every short call. */
    @JvmField var S: Boolean = c.inserting

    private fun <T> sync(r: T): T { S = c.inserting; return r }
    fun f(value: Any?): Boolean = sync(c.changed(value))
    fun d(value: Int): Boolean = sync(c.changed(value))
    fun O(flags: Int, parametersChanged: Boolean): Boolean = sync(c.shouldExecute(parametersChanged, flags))
    fun R() = sync(c.skipToGroupEnd())
    fun Z() = sync(c.startReusableNode())
    fun k(factory: xk) = sync(c.createNode(factory))
    fun j0() = sync(c.useNode())
    fun L(): Any? = sync(c.rememberedValue().let { if (it === Composer.Empty) kk.a else it })
    fun g0(value: Any?) = sync(c.updateRememberedValue(value))
    fun l(): kv0 = sync(kv0(c.currentCompositionLocalMap))
    fun W(key: Int) = sync(c.startReplaceGroup(key))
    fun p(node: Boolean) = sync(if (node) c.endNode() else c.endReplaceGroup())
    fun j(local: CompositionLocal<*>): Any? = sync(c.consume(local))
}

class lu0 internal constructor() { override fun toString() = "Empty" }

object kk { @JvmField val a = lu0() }

object il1 { @JvmField val a = Unit }

data class kv0(val map: CompositionLocalMap)

object vp { @JvmStatic fun p(comp: z20): Int = comp.c.compositeKeyHashCode.hashCode() }

object y80 { @JvmStatic fun g(a: Any?, b: Any?): Boolean = a == b }

object ul0 {
    /** Updater.set: applies block to the current node when inserting or when value differs from the slot. */
    @JvmStatic fun p(block: w9, comp: z20, value: Any?) {
        if (comp.c.inserting || comp.c.rememberedValue() != value) {
            comp.c.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            comp.c.apply(value, block as Function2<Any?, Any?, Unit>)
        }
        comp.S = comp.c.inserting
    }
}

object ls0 {
    /** The hash branch of Updater.set: stores key in the slot and applies block with hash. */
    @JvmStatic fun o(key: Int, comp: z20, hash: Int, block: w9) {
        comp.c.updateRememberedValue(key)
        @Suppress("UNCHECKED_CAST")
        comp.c.apply(hash, block as Function2<Any?, Any?, Unit>)
    }
}

fun interface s10 { fun invoke() }

/** Composable content: d(composer, changed). */
fun interface jj { fun d(composer: Any?, changed: Any?): Any? }

/** Composable content with a scope: d(scope, composer, changed). */
fun interface i20 { fun d(scope: Any?, composer: Any?, changed: Any?): Any? }

/** List content run against a ds1.Scope. */
fun interface d20 { fun d(scope: Any?): Any? }

interface xk : () -> Any?

interface w9 : (Any?, Any?) -> Unit

interface rb1 : State<Any?>

interface ln0 : rb1, MutableState<Any?>
