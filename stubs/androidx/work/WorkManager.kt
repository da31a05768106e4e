// Stand-in for androidx.work.WorkManager: runs enqueued workers on Dispatchers.IO, one running worker per class
// (an enqueue while that class's worker runs is dropped: the running one picks up new work).
package androidx.work

import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Unlike the library, nothing is persisted or retried: the Result that doWork returns is
 * discarded, and an exception it throws is only logged.
 */
class WorkManager private constructor(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val running = HashMap<Class<*>, Job>()

    fun enqueue(workerClass: Class<out CoroutineWorker>) = synchronized(running) {
        if (running[workerClass]?.isActive == true) return
        val worker = workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(UUID.randomUUID()))
        running[workerClass] = scope.launch {
            try {
                worker.doWork()
            } catch (e: Exception) {
                Log.w("WorkManager", "${workerClass.simpleName} failed", e)
                ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Blocks until running workers stop; the library's call returns an Operation at once.
     */
    fun cancelAllWork() = runBlocking { synchronized(running) { running.values.toList() }.forEach { it.cancelAndJoin() } }

    companion object {
        private val instances = WeakHashMap<Context, WorkManager>()

        @JvmStatic
        fun getInstance(context: Context): WorkManager = synchronized(instances) {
            instances.getOrPut(context.applicationContext) { WorkManager(context.applicationContext) }
        }
    }
}
