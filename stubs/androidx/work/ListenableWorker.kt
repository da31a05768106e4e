// Stand-in for androidx.work.ListenableWorker: a unit of work with its app context, id and Result.
package androidx.work

import android.content.Context
import java.util.UUID

abstract class ListenableWorker(context: Context, private val params: WorkerParameters) {
    val applicationContext: Context = context.applicationContext
    val id: UUID get() = params.id

    sealed class Result {
        class Success : Result()
        class Failure : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun failure(): Result = Failure()
        }
    }
}
