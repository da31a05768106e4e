/*
 * Runs as a WorkManager coroutine worker on the IO dispatcher and drains an UploadQueue, sending
 * each entry through Uploader and mirroring the outcome into PendingUploadQueue as DONE or FAILED.
 * It first goes through the entries present at start, then polls claimNext every two seconds. It
 * returns success after 120 empty polls in a row. Throughout, it keeps itself in the foreground
 * with a progress notification, and any failure to set the foreground is ignored.
 */
package com.telvalin.cooldrop

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadState

class UploadWorker(
    context: Context, 
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        runWorker()
    }

    private suspend fun runWorker(): Result {
        val deferredQueue = com.telvalin.cooldrop.UploadQueue(applicationContext)
        
        // Converts bytes into a percentage; for example 512 of 2048 gives 25, and a zero or
        // negative total shows 100.
        suspend fun setProgressForeground(text: String, current: Long, total: Long) {
            try {
                setForeground(createForegroundInfo(text, if (total > 0) (current * 100 / total).toInt() else 100))
            } catch (_: Exception) {}
        }

        // Initial foreground notification
        setProgressForeground("Preparing to upload...", 1, 1)

        // Process any leftovers first
        deferredQueue.getAllEntries().forEach { entry ->
            setProgressForeground("Sending: ${entry.fileMeta.filename}", 0, entry.fileMeta.sizeBytes)
            
            try {
                // When the entry can no longer be read by id, it is marked DONE without being
                // uploaded.
                val state = deferredQueue.getEntry(entry.id)
                if (state == null) {
                    PendingUploadQueue.updateState(entry.id, UploadState.DONE)
                } else {
                    val result = assemblePayload(entry, applicationContext)
                    if (result.error == null) {
                        val upSuccess = Uploader.upload(
                            payload = result.payload,
                            entry = entry,
                            queue = deferredQueue,
                            onProgress = { current, total -> kotlinx.coroutines.runBlocking { setProgressForeground("Sending: ${entry.fileMeta.filename}", current, total) } }
                        )

                        if (upSuccess) {
                            // Only a successful upload removes the entry from the deferred queue;
                            // a failure marks it FAILED and leaves it there.
                            deferredQueue.removeUpload(entry.id)
                            PendingUploadQueue.updateState(entry.id, UploadState.DONE)
                        } else {
                            PendingUploadQueue.updateState(entry.id, UploadState.FAILED)
                        }
                    } else {
                        PendingUploadQueue.updateState(entry.id, UploadState.FAILED)
                    }
                }
            } catch (e: Exception) {
                // Any exception marks this entry FAILED and the loop moves on to the next one.
                PendingUploadQueue.updateState(entry.id, UploadState.FAILED)
            }
        }

        // Keep taking new entries one at a time while they arrive
        var waitCycles = 0
        // 120 cycles of 2000 ms make 240 seconds, counted only across consecutive empty polls.
        val maxWaitCycles = 120 // 4 minutes of waiting for new pushes
        
        while (waitCycles < maxWaitCycles) {
            val next = deferredQueue.claimNext()
            if (next == null) {
                waitCycles++
                delay(2000)
                continue
            }
            // Resetting here restarts the full four-minute idle window after every claimed entry.
            waitCycles = 0 // Reset whenever an entry is found

            setProgressForeground("Sending: ${next.fileMeta.filename}", 0, next.fileMeta.sizeBytes)
            
            try {
                val result = assemblePayload(next, applicationContext)
                if (result.error == null) {
                    val upSuccess = Uploader.upload(
                        payload = result.payload,
                        entry = next,
                        queue = deferredQueue,
                        onProgress = { current, total -> kotlinx.coroutines.runBlocking { setProgressForeground("Sending: ${next.fileMeta.filename}", current, total) } }
                    )
                    if (upSuccess) {
                        deferredQueue.removeUpload(next.id)
                        PendingUploadQueue.updateState(next.id, UploadState.DONE)
                    } else {
                        PendingUploadQueue.updateState(next.id, UploadState.FAILED)
                    }
                } else {
                    PendingUploadQueue.updateState(next.id, UploadState.FAILED)
                }
            } catch (e: Exception) {
                PendingUploadQueue.updateState(next.id, UploadState.FAILED)
            }
        }

        // Returns success no matter how many uploads failed.
        return Result.success()
    }

    private fun createForegroundInfo(text: String, progress: Int): ForegroundInfo {
        val channelId = "uploads"
        val title = "Uploading $text"

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setOngoing(true)
            .setProgress(100, progress, false)
            .setSilent(true)
            .build()
        
        // Keeps the low 16 bits of the worker id's hash and adds 1000, giving 1000 to 66535. The
        // value is stable for one worker, so each update replaces the same notification.
        val requestId = (id.hashCode() and 0xFFFF) + 1000

        // From Android Q on, the foreground info also declares the data-sync service type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(requestId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(requestId, notification)
        }
    }
}
