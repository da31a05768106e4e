// Stand-in for androidx.work.CoroutineWorker: a worker whose doWork suspends; setForeground posts its notification.
package androidx.work

import android.app.NotificationManager
import android.content.Context

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result

    suspend fun setForeground(foregroundInfo: ForegroundInfo) {
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(foregroundInfo.notificationId, foregroundInfo.notification)
    }
}
