/*
 * Robolectric tests for the program's UI helpers: scroll accumulation, fling decay, scroll-range
 * text, a row measurer that builds Android views, conditional path drawing, modifier-entry
 * ordering, focus-event dispatch, and three behaviours reached by running a CoolDropTask of a
 * given kind. Each test builds its own fakes and shares only the application context. Many checks
 * record calls into a log and compare the order, because the order is the rule under test.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiPiecesTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Only kind and receiver vary between tasks. The tests below pair kind 0 with a View, kind 1
     * with a FocusInvalidation and kind 4 with a ConnectionHost.
     */
    private fun task(kind: Int, receiver: Any) = CoolDropTask(0, receiver, Any::class.java, "f", "f()V", 0, 0, kind)

    @Test fun scrollAddsBoundsRoundedClockAndAlignment() {
        // Each consumeScroll call removes the next clock entry. The second call therefore sees the
        // NaN pair, and a third read would fail on the empty list.
        val clock = mutableListOf(Offsets.pack(2.4f, 13.6f), Offsets.pack(Float.NaN, Float.NaN))
        val scroll = AccumulatingScroll({ size, _, dir -> IntOffsets.pack(size.toInt(), dir.ordinal) }, { clock.removeAt(0) })
        // The lambda packs size 10 into x and VERTICAL's ordinal 1 into y. So x = 3 + round(2.4) +
        // 10 = 15 and y = -5 + round(13.6) + 1 = 10.
        val expected = IntOffsets.pack(3 + 2 + 10, -5 + 14 + 1)
        assertEquals(expected, scroll.consumeScroll(IntBounds(3, -5), 0L, Direction.VERTICAL, 10L))
        // An unspecified clock offset reuses the last specified one.
        assertEquals(expected, scroll.consumeScroll(IntBounds(3, -5), 0L, Direction.VERTICAL, 10L))
    }

    @Test fun flingReturnsWhatIsLeftOrCancels() {
        var forward = true
        var enabled = true
        val state = object : ScrollableState {
            override fun canScrollForward() = forward
            override fun canScrollBackward() = true
        }
        val fling = FlingDecayAnimation(ScrollLogic(state, { enabled }, true, true)) { source, offset ->
            assertEquals(2, source)
            Offsets.pack(Offsets.x(offset) / 2, Offsets.y(offset) / 2)
        }
        // An input of 100 goes in, the callback hands back 50, and fling returns that remainder.
        assertEquals(50f, fling.fling(100f))
        forward = false
        // The state cannot scroll forward, so a positive velocity cancels, and the thrown
        // exception must carry no stack trace.
        val cancelled = assertThrows(FlingCancellation::class.java) { fling.fling(100f) }
        assertEquals(0, cancelled.stackTrace.size)
        // Backward scrolling is still allowed, so a negative velocity still returns half.
        assertEquals(-50f, fling.fling(-100f))
        enabled = false
        assertThrows(FlingCancellation::class.java) { fling.fling(-100f) }
        // Zero velocity returns 0 without cancelling, even while scrolling is disabled.
        assertEquals(0f, fling.fling(0f))
    }

    @Test fun axisRangeTextReadsBothValues() {
        // The Int value 1 prints as 1.0, so toString reads both lambdas and shows the value as a
        // Float.
        assertEquals("ScrollAxisRange(value=1.0, maxValue=5.5, reverseScrolling=false)", ScrollAxisRange({ 1 }, { 5.5f }).toString())
    }

    @Test fun measurerRendersStartMiddleEndRow() {
        val parent = FrameLayout(ctx)
        fun text(s: String) = TextView(ctx).apply { text = s }
        // The first lambda's tag ends up on the LinearLayout. The middle lambda adds through the
        // composer's parent, so "M" landing between "S" and "E" shows the measurer composes it
        // inside the row.
        LayoutMeasurer({ it.tag = "row" }, DensityInfo(2f), { text("S") }, { text("E") },
            { c, _ -> (c as UiComposer).parent.addView(text("M")) }, { _, _, _ -> 0 }, 4f, DirectionInfo.Ltr, StyleInfo(12f), 6, 8)
            .measure(UiComposer(parent), 0)
        val row = parent.getChildAt(0) as LinearLayout
        val kids = (0 until row.childCount).map { row.getChildAt(it) as TextView }
        assertEquals("row", row.tag)
        assertEquals(listOf("S", "M", "E"), kids.map { it.text.toString() })
        // The trailing 8 becomes the end view's marginStart; the 6 and the 4f are not checked
        // here.
        assertEquals(8, (kids[2].layoutParams as LinearLayout.LayoutParams).marginStart)
        // Only the start and end text sizes are compared, not their value against StyleInfo(12f)
        // at density 2.
        assertEquals(kids[0].textSize, kids[2].textSize)
    }

    private class RecordingCanvas(val log: MutableList<String>) : Canvas() {
        override fun save(): Int { log += "save"; return 1 }
        override fun restore() { log += "restore" }
        override fun drawPath(path: Path, paint: Paint) { log += "path" }
    }

    private fun draw(condition: Boolean, mirrored: Boolean): List<String> {
        val log = mutableListOf<String>()
        val params = Holder(RecordingCanvas(log), Offsets.pack(40f, 20f))
        val content = object : UnaryCallback { override fun invoke(p: Any?): Any? = log.add("content") }
        ConditionalAction({ condition }, mirrored, PathData(Path()), BrushStyle(Paint())).invoke(ContentDrawer(CanvasScope(params), content))
        assertEquals(Offsets.pack(40f, 20f), params.size())
        return log
    }

    @Test fun drawingAndLocalsDefaults() {
        // With the condition false only content is drawn, even when mirrored. With it true the
        // path follows content, and only the mirrored case wraps the path in save and restore.
        assertEquals(listOf("content"), draw(false, true))
        assertEquals(listOf("content", "path"), draw(true, false))
        assertEquals(listOf("content", "save", "path", "restore"), draw(true, true))

        val scope = ModifierScope()
        val log = mutableListOf<String>()
        fun entry(name: String) = ModifierEntry { s, animate -> log += "$name ${s.applying} $animate" }
        ConditionalAction(LazyValue { log += "lazy ${scope.applying}" }, arrayListOf(entry("a")), listOf(entry("b")), true).invoke(scope)
        // Both entry lists run in order with applying and animate both true. The lazy value is
        // forced only after applying is back to false.
        assertEquals(listOf("a true true", "b true true", "lazy false"), log)

        val missing = assertThrows(IllegalStateException::class.java) { CompositionLocals.throwNotPresent("LocalDensity") }
        assertEquals("CompositionLocal LocalDensity not present", missing.message)
        // defaultInstance must return the DEFAULT_SPEC object itself.
        assertSame(DefaultHolder.DEFAULT_SPEC, DefaultHolder.defaultInstance())
        assertTrue(DefaultHolder.DEFAULT_SPEC.bounded && DefaultHolder.DEFAULT_SPEC.color == PackedValues.DEFAULT)
    }

    private class Event : FocusEventNode() {
        var got: FocusState? = null
        override fun onFocusEvent(state: FocusState) { got = state }
    }

    @Test fun focusEventsFollowTheActiveTarget() {
        // Parent layout node: event node then focus target; child layout node: the same pair.
        fun chain(event: Event, target: ModifierNode): NodeChain {
            // Each target's parent is the event node placed ahead of it in the chain.
            target.parent = event
            event.childKindSet = 0x1400
            return NodeChain(event, target)
        }
        val (parentEvent, childEvent, other) = listOf(Event(), Event(), Event())
        val parentTarget = ModifierNode(0x400)
        val childTarget = ModifierNode(0x400)
        val parentTree = TreeNode(chain(parentEvent, parentTarget), null)
        val child = FocusTarget(childTarget, TreeNode(chain(childEvent, childTarget), parentTree))
        val root = FocusTarget(parentTarget, parentTree).apply { state = FocusState.ActiveParent }
        val owner = FocusOwner(root).apply { active = child }
        child.state = FocusState.Active
        val invalidation = FocusInvalidation(owner).apply { eventNodes.addAll(listOf(parentEvent, childEvent, other)); scheduled = true }
        task(1, invalidation).run()
        // Each event node gets the state of the target in its own chain. "other", with no target
        // in any chain, gets Inactive.
        assertEquals(listOf(FocusState.Active, FocusState.ActiveParent, FocusState.Inactive), listOf(childEvent.got, parentEvent.got, other.got))
        assertSame(child, owner.active)
        // A run drains the pending set and clears scheduled.
        assertTrue(invalidation.eventNodes.isEmpty() && !invalidation.scheduled)

        // Focus lost: every pending event node goes inactive and the root takes focus back.
        child.state = FocusState.Inactive
        // The first run emptied the set, so these nodes are queued again. "other" is not re-queued
        // and keeps its earlier Inactive.
        invalidation.eventNodes.addAll(listOf(parentEvent, childEvent))
        task(1, invalidation).run()
        assertEquals(listOf(FocusState.Inactive, FocusState.Inactive), listOf(childEvent.got, parentEvent.got))
        assertEquals(FocusState.Active to root, root.state to owner.active)
    }

    @Test fun contentCaptureMarksViewImportant() {
        val view = View(ctx)
        task(0, view).run()
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.importantForContentCapture)
    }

    @Test fun shutdownCancelsScopeThenStopsHostThenClosesChannel() {
        val host = ConnectionHost()
        val job = Job()
        val channel = Channel<Any>()
        val log = mutableListOf<String>()
        // Each handler records whether the host was still running at that moment, which fixes the
        // order of the shutdown steps.
        job.invokeOnCompletion { log += "cancelled, running ${host.running}" }
        channel.invokeOnClose { log += "closed, running ${host.running}" }
        host.coroutineScope = Scope(job)
        host.connectionManager = ConnectionManager(channel)
        task(4, host).run()
        assertTrue(job.isCancelled)
        // The scope is cancelled while the host still runs, and the channel closes only after the
        // host stops.
        assertEquals(listOf("cancelled, running true", "closed, running false"), log)
    }

    @Test fun shutdownWithoutScopeFailsBeforeStopping() {
        val host = ConnectionHost().apply { connectionManager = ConnectionManager(Channel<Any>()) }
        // With coroutineScope unset, the run fails at its first step, and the message names the
        // property.
        val e = assertThrows(UninitializedPropertyAccessException::class.java) { task(4, host).run() }
        assertTrue(e.message!!.contains("coroutineScope"))
        // No later step ran: the host is still running and the channel is still open for send.
        assertTrue(host.running)
        assertFalse(host.connectionManager.channel.channel.isClosedForSend)
    }
}
