/*
 * Runs the upload worker against an UploadReceiver in the same process. setUp unloads the queue,
 * builds MainActivity, starts the receiver on a free port and points server_url at it. tearDown
 * cancels all work, stops the receiver and restores Uploader.chunkSize to 64 × 1024 = 65,536
 * bytes. This class's waitFor only sleeps between checks and does not idle the main looper.
 */
package com.telvalin.cooldrop

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import com.telvalin.cooldrop.receiver.UploadReceiver
import java.io.File
import java.io.IOException
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.Sha256
import unnamed.UploadEntry
import unnamed.UploadSource
import unnamed.UploadState

@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private lateinit var folder: File
    private lateinit var receiver: UploadReceiver

    @Before fun setUp() {
        unnamed.PendingUploadQueue.file = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        folder = File(ctx.cacheDir, "received")
        receiver = UploadReceiver(0, folder).start()
        ctx.getSharedPreferences("settings", 0).edit().putString("server_url", "http://localhost:${receiver.server.address.port}").commit()
    }

    @After fun tearDown() {
        WorkManager.getInstance(ctx).cancelAllWork()
        receiver.stop()
        // chunkSize is not reset by setUp, so it is restored here after
        // cutUploadResumesFromItsOffset lowers it to 1000.
        Uploader.chunkSize = 64 * 1024
    }

    /**
     * Random bytes, so a chunk written at the wrong place would not match by chance.
     */
    private fun file(name: String, size: Int) = File(ctx.filesDir, name).apply { writeBytes(Random.nextBytes(size)) }

    /**
     * Queues the file with the document label, using its own name, folder and length as the
     * metadata.
     */
    private fun queue(f: File) = PendingUploadQueue.add(f, FileMeta(f.name, f.parent, "document", f.length(), f.path), "document")

    private fun entries() = (unnamed.PendingUploadQueue.queue.value as List<*>).map { it as UploadEntry }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(cond())
    }

    @Test fun queuedFilesArriveAndEndDone() {
        // With 65,536-byte chunks, a.bin's 150,000 bytes take three chunks, while b.txt fits in
        // one.
        val files = listOf(file("a.bin", 150_000), file("b.txt", 10))
        files.forEach { queue(it) }
        waitFor { entries().all { it.state == UploadState.DONE } }
        // Each local copy has to arrive unchanged under the name the entry records as storedAs.
        for (e in entries()) assertArrayEquals(File(e.localPath).readBytes(), File(folder, e.storedAs!!).readBytes())
        assertEquals(2, entries().size)
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // At least one notification has been posted by the time the uploads are done.
        assertTrue(shadowOf(nm).allNotifications.isNotEmpty())
    }

    @Test fun receiverDownEndsFailed() {
        // With the receiver stopped the upload cannot connect, and the entry has to end FAILED.
        receiver.stop()
        queue(file("c.bin", 1000))
        waitFor { entries().single().state == UploadState.FAILED }
    }

    @Test fun cutUploadResumesFromItsOffset() {
        // With 1000-byte chunks the 2500-byte file is sent as 1000, 1000 and 500 bytes.
        Uploader.chunkSize = 1000
        val f = file("d.bin", 2500)
        val e = UploadEntry("d", f.name, f.path, f.length(), Sha256.of(f), UploadSource.DOCUMENT, 0L, null,
            UploadState.FAILED, null, 0L, null, null, null, null, false)
        PendingUploadQueue.add(e)
        val q = UploadQueue(ctx)
        // The progress callback throws once any bytes have been sent, so the upload stops after
        // its first chunk. upload returns false, and the offset saved on the queued entry is 1000.
        assertFalse(Uploader.upload(assemblePayload(e, ctx).payload, e, q) { sent, _ -> if (sent > 0) throw IOException("cut") })
        val cut = PendingUploadQueue.findById("d")
        assertEquals(1000L, cut.offset)
        // Retry as the card does: back to QUEUED, then the worker resumes the saved upload.
        PendingUploadQueue.updateState("d", UploadState.QUEUED)
        UploadQueue.schedule(ctx)
        waitFor { PendingUploadQueue.findById("d").state == UploadState.DONE }
        assertArrayEquals(f.readBytes(), File(folder, PendingUploadQueue.findById("d").storedAs!!).readBytes())
        // Once the resumed upload completes, the receiver's .parts folder holds no leftover
        // pieces.
        assertEquals(0, File(folder, ".parts").list()!!.size)
    }
}
