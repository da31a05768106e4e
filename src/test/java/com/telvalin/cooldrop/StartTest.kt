/*
 * Checks what a start shows and does with a saved queue: the empty text, one row per entry,
 * recovery of entries cut off while copying, pruning of old finished entries and stale pending
 * files, and Retry through a real UploadReceiver. It also checks the quick picker that opens
 * instead of the camera when trigger_system_photos is off. day backdates files and finish times by
 * two days.
 */
package com.telvalin.cooldrop

import com.telvalin.cooldrop.receiver.UploadReceiver
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadState

class StartTest : AppTest() {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    @Test fun startShowsTheSavedQueueOrTheEmptyText() {
        assertTrue(start().screen().contains("Nothing to upload. Share a file to CoolDrop, or take a photo."))
        resetQueue()
        // The first start loaded an empty queue, so it is unloaded first and the second start
        // reads the saved file.
        saveQueue(entry("a.txt", UploadState.QUEUED), entry("b.bin", UploadState.FAILED, error = "Upload failed"))
        val screen = start().screen()
        // A row's name and state are joined by a space, and an error shows as a separate text.
        assertTrue(screen.containsAll(listOf("a.txt QUEUED", "b.bin FAILED", "Upload failed")))
        assertFalse(screen.contains("Nothing to upload. Share a file to CoolDrop, or take a photo."))
    }

    @Test fun startRecoversInterruptedCopiesAndPrunes() {
        val partial = File(pending, "half.mp4").apply { writeText("part") }
        val referenced = File(pending, "kept.txt").apply { writeText("k"); setLastModified(System.currentTimeMillis() - 2 * day) }
        val stale = File(pending, "stale.txt").apply { writeText("s"); setLastModified(System.currentTimeMillis() - 2 * day) }
        val fresh = File(pending, "fresh.txt").apply { writeText("f") }
        // half.mp4 was still PREPARING, so it stays but turns FAILED and its partial copy is
        // deleted. kept.txt is two days old but referenced by a queued entry, so it stays.
        // stale.txt is two days old and unreferenced, so it goes. fresh.txt is unreferenced but
        // new, so it stays. old.jpg finished two days ago and is dropped, while new.jpg finished a
        // second ago and stays.
        saveQueue(entry("half.mp4", UploadState.PREPARING), entry("kept.txt", UploadState.QUEUED),
            entry("old.jpg", UploadState.DONE, doneAt = System.currentTimeMillis() - 2 * day),
            entry("new.jpg", UploadState.DONE, doneAt = System.currentTimeMillis() - 1000))
        start()
        assertEquals(listOf("half.mp4", "kept.txt", "new.jpg"), entries().map { it.id })
        val failed = PendingUploadQueue.findById("half.mp4")
        assertEquals(UploadState.FAILED, failed.state)
        assertEquals("The copy was interrupted. Share the file again", failed.error)
        assertFalse(partial.exists() || stale.exists())
        assertTrue(referenced.exists() && fresh.exists())
    }

    @Test fun retryUploadsAFailedEntryAndItEndsDoneWithoutError() {
        val folder = File(ctx.cacheDir, "received")
        // Port 0 lets the receiver take any free port, which is then saved as server_url.
        val receiver = UploadReceiver(0, folder).start()
        try {
            ctx.getSharedPreferences("settings", 0).edit().putString("server_url", "http://localhost:${receiver.server.address.port}").commit()
            // 100,000 patterned bytes, so the received copy can be compared byte for byte.
            val f = File(pending, "big.bin").apply { writeBytes(ByteArray(100_000) { it.toByte() }) }
            saveQueue(entry("big.bin", UploadState.FAILED, error = "Upload failed"),
                entry("done.jpg", UploadState.DONE, doneAt = System.currentTimeMillis()))
            start().press("Retry")
            // The upload does not finish within the press, so the queue is polled until the entry
            // is DONE.
            waitFor { PendingUploadQueue.findById("big.bin").state == UploadState.DONE }
            val e = PendingUploadQueue.findById("big.bin")
            assertNull(e.error)
            // storedAs names the file the receiver wrote in folder, and its bytes must equal the
            // local file's.
            assertArrayEquals(f.readBytes(), File(folder, e.storedAs!!).readBytes())
        } finally { receiver.stop() }
    }

    @Test fun quickPickerOpensInsteadOfTheCameraAndCloses() {
        ctx.getSharedPreferences("settings", 0).edit().putBoolean("trigger_system_photos", false).commit()
        val activity = start()
        activity.press("Take photo")
        assertTrue(activity.screen().contains("Quick picker"))
        activity.press("Close")
        assertFalse(activity.screen().contains("Quick picker"))
    }
}
