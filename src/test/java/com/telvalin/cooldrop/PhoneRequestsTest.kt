/*
 * Drives MainActivity's photo, document and video buttons against a Phone host that answers in
 * place of the other apps, then checks what lands in the upload queue. installCamera gives the
 * Phone a real 64 by 48 JPEG to hand back. takePhoto presses the button, lets the Phone answer the
 * started request and returns the file the activity named for the capture. The tests then wait on
 * the queue or the latest toast instead of checking at once.
 */
package com.telvalin.cooldrop

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.telvalin.cooldrop.host.Phone
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UploadSource

/** The camera, document and video requests, answered as the phone's apps would. */
class PhoneRequestsTest : AppTest() {
    private val phone = Phone()

    /**
     * Fills a cache file with the bytes 0, 1, 2 and onward, wrapping from 127 to -128, so its
     * length is exactly the count given.
     */
    private fun file(name: String, bytes: Int) = File(ctx.cacheDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    private fun installCamera() {
        phone.installCamera()
        // A full-quality JPEG of a blank bitmap, so the queued copy can be decoded and its width
        // checked.
        phone.cameraImage = File(ctx.cacheDir, "shot.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }

    /** Presses Take photo on a phone whose camera answers; the file the capture went to. */
    private fun takePhoto(): File {
        installCamera()
        val activity = start()
        activity.press("Take photo")
        // Read before the answer arrives. The !! fails the test if the activity did not record the
        // capture file when the request started.
        val shot = activity.pendingPhotoFile!!
        phone.answer(activity)
        return shot
    }

    @Test fun photoIsCompressedAndQueuedFromTheCamera() {
        val shot = takePhoto()
        waitFor { entries().isNotEmpty() }
        val e = entries().single()
        assertEquals(UploadSource.CAMERA, e.source)
        // The queued copy still decodes to an image 64 pixels wide and sits in pending, while the
        // capture file itself has been removed.
        assertEquals(64, ImageIO.read(File(e.localPath)).width)
        assertEquals(pending.path, File(e.localPath).parent)
        assertFalse(shot.exists())
    }

    @Test fun photoReachesTheActivityRecreatedWhileTheCameraRan() {
        installCamera()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        first.get().press("Take photo")
        val shot = first.get().pendingPhotoFile!!
        val request = shadowOf(first.get()).nextStartedActivityForResult
        val saved = Bundle()
        // The first activity is torn down with its state saved. The photo bytes are then written
        // into the file it had named for the camera.
        first.saveInstanceState(saved).pause().stop().destroy()
        shot.writeBytes(phone.cameraImage.readBytes())
        // The result reaches the new activity before its first frame, so before anything is composed.
        val second = Robolectric.buildActivity(MainActivity::class.java).create(saved).start().postCreate(saved)
        // Delivers the result between postCreate and resume, using the request code that the first
        // activity started.
        shadowOf(second.get()).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        second.resume().visible()
        waitFor { entries().isNotEmpty() }
        assertEquals(UploadSource.CAMERA, entries().single().source)
        assertFalse(shot.exists())
    }

    @Test fun cancelledPhotoIsDeletedAndNotQueued() {
        // Even when the capture is cancelled, the file prepared for it has to be removed.
        phone.cameraCancels = true
        val shot = takePhoto()
        idle()
        assertFalse(shot.exists())
        assertTrue(entries().isEmpty())
    }

    @Test fun tooBigPhotoShowsItsMessage() {
        // With a 100-byte limit even the small JPEG is too big. The finally block restores 100 ×
        // 1024 × 1024 = 104,857,600 bytes so later tests see the usual limit.
        CompressionUtils.maxBytes = 100
        try {
            takePhoto()
            waitFor { ShadowToast.getTextOfLatestToast()?.matches(Regex("IMG_.*\\.jpg is too big to upload .*")) == true }
            assertTrue(entries().isEmpty())
        } finally { CompressionUtils.maxBytes = 100L * 1024 * 1024 }
    }

    @Test fun cameraRequestWritesIntoPendingOrToastsWithoutCamera() {
        val activity = start()
        activity.press("Take photo")
        // On the first press no camera app is installed, so no capture file is recorded.
        assertEquals("No camera app", ShadowToast.getTextOfLatestToast())
        assertNull(activity.pendingPhotoFile)
        phone.installCamera()
        activity.press("Take photo")
        val output = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        assertTrue(output.toString(), Regex("content://com\\.telvalin\\.cooldrop\\.files/pending/IMG_\\d{8}_\\d{6}_[0-9a-f]{6}\\.jpg").matches(output.toString()))
        // The URI's last path segment names the same file under pending that the activity
        // remembers as the capture target.
        assertEquals(File(pending, output!!.lastPathSegment!!).path, activity.pendingPhotoFile!!.path)
    }

    @Test fun pickedDocumentsAreQueuedWithTheirNamesAndSizes() {
        // Runs once with keep_on_device false and once with it true, clearing the queue file and
        // the picks between rounds. In the second round an empty file is also picked, and the
        // check still expects only the two non-empty files.
        for (keep in listOf(false, true)) {
            resetQueue()
            File(ctx.filesDir, "queue.json").delete()
            ctx.getSharedPreferences("settings", 0).edit().putBoolean("keep_on_device", keep).commit()
            phone.picked.clear()
            phone.pick(file("notes.txt", 15))
            phone.pick(file("report.pdf", 3000))
            if (keep) phone.pick(file("empty.txt", 0))
            val activity = start()
            activity.press("Pick documents")
            phone.answer(activity)
            waitFor { entries().size == 2 }
            // Keeps idling for 25 more rounds after two entries appear, so a late third entry
            // would show up before the check.
            repeat(25) { idle(); Thread.sleep(20) }
            // Sorted by name, because the order in which the copies finish is not asserted.
            assertEquals(listOf("notes.txt" to 15L, "report.pdf" to 3000L), entries().sortedBy { it.name }.map { it.name to it.size })
            assertTrue(entries().all { it.source == UploadSource.DOCUMENT })
        }
    }

    @Test fun pickedVideoIsQueued() {
        phone.pick(file("clip.mp4", 5000))
        val activity = start()
        activity.press("Pick video")
        phone.answer(activity)
        waitFor { entries().isNotEmpty() }
        assertEquals("clip.mp4", entries().single().name)
    }
}
