/*
 * Checks what sharing a file that is already in the queue does, and the Delete originals flow.
 * saveSharedQueue stores two shared entries. One is queued, its id a document URI and its copy
 * copy.txt. The other is finished, its id a media URI and its delete route media: plus that URI.
 * Sharing the queued entry's URI removes that entry and its copy. Sharing the finished media entry
 * keeps both entries and shows a toast. Deleting originals follows the answer the phone gives to
 * its confirmation.
 */
package com.telvalin.cooldrop

import android.content.Intent
import android.net.Uri
import com.telvalin.cooldrop.host.Phone
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadSource
import unnamed.UploadState

class ShareAndDeleteTest : AppTest() {
    private val media = "content://media/external/images/media/7"
    private val copy = File(pending, "copy.txt").apply { writeText("copy") }

    private fun saveSharedQueue() = saveQueue(
        entry("content://docs/q.txt", UploadState.QUEUED, UploadSource.SHARED, copy),
        entry(media, UploadState.DONE, UploadSource.SHARED, File(pending, "beach.jpg"), doneAt = System.currentTimeMillis(), route = "media:$media"))

    @Test fun sharingAQueuedEntryRemovesItAndItsCopy() {
        saveSharedQueue()
        val activity = start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://docs/q.txt")))
        assertEquals(listOf(media), entries().map { it.id })
        assertFalse(copy.exists())
        // The share intent is consumed once handled, so the activity's intent has no action
        // afterwards.
        assertNull(activity.intent.action)
    }

    @Test fun sharingAFinishedMediaEntryKeepsItsCard() {
        saveSharedQueue()
        val before = entries()
        // The second URI is in no entry. The finished media entry counts as one original still on
        // the phone, so nothing is removed.
        start(Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(Uri.parse(media), Uri.parse("content://docs/other"))))
        assertEquals("1 original(s) are still on the phone, so their cards stay", ShadowToast.getTextOfLatestToast())
        assertEquals(2, entries().size)
        assertTrue(copy.exists())
    }

    @Test fun deletingOriginalsFollowsTheConfirmation() {
        // Runs the flow declined and then confirmed. Each round reloads the saved queue and uses a
        // fresh Phone that holds beach.jpg as the media original.
        for (confirmed in listOf(false, true)) {
            resetQueue()
            saveSharedQueue()
            val phone = Phone()
            val original = File(ctx.cacheDir, "beach.jpg").apply { writeText("original") }
            phone.addMedia(Uri.parse(media), original)
            phone.confirmDelete = confirmed
            val activity = start()
            activity.press("Delete originals")
            phone.answer(activity)
            idle()
            // A confirmed delete sets originalDeleted, removes the original file and takes the
            // Delete originals button off the screen. A declined one leaves all three as they
            // were; the screen's texts are the message if the last check fails.
            assertEquals(confirmed, PendingUploadQueue.findById(media).originalDeleted)
            assertEquals(confirmed, !original.exists())
            assertEquals(activity.screen().toString(), confirmed, activity.screen().none { it.contains("Delete originals") })
        }
    }
}
