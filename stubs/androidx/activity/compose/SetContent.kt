// Stand-in for androidx.activity.compose.setContent: hosts a real Composition whose ViewApplier builds
// Android Views into the activity's content view, recomposed by a Recomposer on the main looper. As a ComposeView
// does, it composes only once that view is attached to the window (after onResume), not within onCreate.
package androidx.activity.compose

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ViewApplier
import kotlin.coroutines.resume

/** A frame is the next turn of the main looper. */
private object MainLooperClock : MonotonicFrameClock {
    private val main = Handler(Looper.getMainLooper())
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { cont ->
        val frame = Runnable { cont.resume(onFrame(System.nanoTime())) }
        main.post(frame)
        cont.invokeOnCancellation { main.removeCallbacks(frame) }
    }
}

/** Sends snapshot apply notifications on the main looper after global state writes (one per burst). */
private object GlobalSnapshots {
    private var started = false
    private var pending = false
    fun ensureStarted() {
        // A notification posted for an earlier activity may have been dropped with its looper's queue (a new test).
        synchronized(this) { pending = false }
        if (started) return
        started = true
        val main = Handler(Looper.getMainLooper())
        Snapshot.registerGlobalWriteObserver {
            synchronized(this) { if (pending) return@registerGlobalWriteObserver; pending = true }
            main.post { synchronized(this) { pending = false }; Snapshot.sendApplyNotifications() }
        }
    }
}

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    GlobalSnapshots.ensureStarted()
    val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    setContentView(root)
    val scope = CoroutineScope(Dispatchers.Main.immediate + MainLooperClock)
    val context = parent ?: Recomposer(scope.coroutineContext).also { r ->
        scope.launch(start = CoroutineStart.UNDISPATCHED) { r.runRecomposeAndApplyChanges() }
    }
    val composition = Composition(ViewApplier(root), context)
    root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            composition.setContent { CompositionLocalProvider(LocalContext provides this@setContent) { content() } }
        }
        override fun onViewDetachedFromWindow(v: View) {}
    })
    lifecycle.addObserver(LifecycleEventObserver { _, e ->
        if (e == Lifecycle.Event.ON_DESTROY) { composition.dispose(); scope.cancel() }
    })
}
