// Stand-in for androidx.activity.ComponentActivity: an Activity that owns a Lifecycle and hands
// results of startActivityForResult / startIntentSenderForResult to registered launchers.
package androidx.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycling
import unnamed.SenderRequest

open class ComponentActivity : Activity(), LifecycleOwner {
    private val registry = ActivityLifecycle(this)
    override val lifecycle: Lifecycle get() = registry
    private val launchers = ArrayList<Pair<ActivityResultContract<*, *>, (Any?) -> Unit>>()

    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: (O) -> Unit): ActivityResultLauncher<I> {
        @Suppress("UNCHECKED_CAST")
        launchers.add(contract to { o: Any? -> callback(o as O) })
        // Request codes count up from 0x100 in registration order. There is also no check on
        // lifecycle state, whereas the library's registry throws IllegalStateException when
        // registering after the owner is STARTED.
        val requestCode = REQUEST_BASE + launchers.size - 1
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                val intent = contract.createIntent(this@ComponentActivity, input)
                if (intent.action == ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST) {
                    @Suppress("DEPRECATION")
                    val r = intent.getParcelableExtra<SenderRequest>(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST)!!
                    startIntentSenderForResult(r.intentSender, requestCode, r.fillInIntent, r.flagsMask, r.flagsValues, 0)
                } else {
                    if (packageManager.resolveActivity(intent, 0) == null) throw ActivityNotFoundException("No Activity found to handle $intent")
                    startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val (contract, callback) = launchers.getOrNull(requestCode - REQUEST_BASE)
            ?: return super.onActivityResult(requestCode, resultCode, data)
        // The callback runs at once in any lifecycle state. The library instead holds a result
        // until the activity is started.
        callback(contract.parseResult(resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); registry.move(Lifecycle.Event.ON_CREATE) }
    override fun onStart() { super.onStart(); registry.move(Lifecycle.Event.ON_START) }
    override fun onResume() { super.onResume(); registry.move(Lifecycle.Event.ON_RESUME) }
    override fun onPause() { registry.move(Lifecycle.Event.ON_PAUSE); super.onPause() }
    override fun onStop() { registry.move(Lifecycle.Event.ON_STOP); super.onStop() }
    override fun onDestroy() { registry.move(Lifecycle.Event.ON_DESTROY); super.onDestroy() }

    private companion object { const val REQUEST_BASE = 0x100 }
}

/** Holds the state and tells observers of each event; a late observer is walked up to the current state. */
private class ActivityLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, LifecycleEventObserver>()
    override var currentState: State = State.INITIALIZED

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        val target = currentState
        val wrapped = Lifecycling.lifecycleEventObserver(observer)
        observers[observer] = wrapped
        if (target == State.DESTROYED) return
        var s = State.INITIALIZED
        while (s < target) {
            val up = Event.upFrom(s)!!
            wrapped.onStateChanged(owner, up)
            s = up.targetState
        }
    }

    override fun removeObserver(observer: LifecycleObserver) { observers.remove(observer) }

    fun move(event: Event) {
        currentState = event.targetState
        for (o in ArrayList(observers.values)) o.onStateChanged(owner, event)
        if (currentState == State.DESTROYED) observers.clear()
    }
}
