/*
 * The worker's view of PendingUploadQueue (the one store): entries waiting to upload, claiming the next one,
 * and clearing a finished upload's session. schedule gets UploadWorker run (after add, or a retry).
 */
package com.telvalin.cooldrop

import android.content.Context
import androidx.work.WorkManager
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadEntry
import unnamed.UploadState

@Suppress("UNCHECKED_CAST")
class UploadQueue(val context: Context) {
    // Entries waiting at the worker's start: QUEUED, and UPLOADING ones left by a run that was stopped.
    fun getAllEntries(): List<UploadEntry> =
        (unnamed.PendingUploadQueue.queue.value as List<UploadEntry>).filter { it.state == UploadState.QUEUED || it.state == UploadState.UPLOADING }

    fun getEntry(id: String): UploadEntry? = PendingUploadQueue.findById(id)

    // Takes the first QUEUED entry and marks it UPLOADING; null when none waits.
    fun claimNext(): UploadEntry? = synchronized(PendingUploadQueue) {
        (unnamed.PendingUploadQueue.queue.value as List<UploadEntry>).firstOrNull { it.state == UploadState.QUEUED }
            ?.let { PendingUploadQueue.updateState(it.id, UploadState.UPLOADING) }
    }

    // Ends the finished upload's session: the uploadUrl is dropped (storedAs and offset stay).
    fun removeUpload(id: String) {
        PendingUploadQueue.update(id) { UploadEntry.copy(it as UploadEntry, 0L, null, null, null, 0L, null, null, null, 0xFFFF and 512.inv()) }
    }

    companion object {
        // Runs UploadWorker unless one is already running (that one picks the new entries up).
        @JvmStatic
        fun schedule(context: Context) = WorkManager.getInstance(context).enqueue(UploadWorker::class.java)
    }
}
