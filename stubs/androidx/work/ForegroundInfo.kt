// Stand-in for androidx.work.ForegroundInfo: the notification a foreground worker shows.
package androidx.work

import android.app.Notification

class ForegroundInfo(val notificationId: Int, val notification: Notification, val foregroundServiceType: Int = 0)
