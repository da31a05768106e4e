/*
 * Base class for the app's Robolectric tests. It builds MainActivity, drives the main looper,
 * writes queue.json fixtures and reads the screen back as text. After each test all WorkManager
 * work is cancelled, so an upload from one test cannot run into the next. start and press idle the
 * looper after they act. waitFor keeps idling until its condition holds or 20 seconds of wall time
 * pass.
 */
package com.telvalin.cooldrop

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadEntry
import unnamed.UploadSource
import unnamed.UploadState

/** Runs MainActivity as the start command does: each test starts with no queue loaded and no worker running. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * The folder holding the queue's local copies is created up front, so tests can write files
     * into it before any start.
     */
    val pending = File(ctx.filesDir, "pending").apply { mkdirs() }

    /**
     * Loop tests also call this between rounds, so the next start loads queue.json again.
     */
    @Before fun resetQueue() { unnamed.PendingUploadQueue.file = null }
    @After fun stopWork() = WorkManager.getInstance(ctx).cancelAllWork()

    /**
     * setup takes the activity through create, start and resume to visible. A non-null intent
     * reaches it as the launching intent.
     */
    fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    /** Runs the main looper, a second of its clock on (removals of shared entries are spaced apart). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /**
     * Reads the live queue state and casts each element to UploadEntry.
     */
    fun entries() = (unnamed.PendingUploadQueue.queue.value as List<*>).map { it as UploadEntry }

    /** Writes queue.json the way the app saves it. */
    fun saveQueue(vararg e: UploadEntry) {
        // The file is pointed at queue.json only for the write and is then set back to null, which
        // leaves the queue in the unloaded state the tests start from.
        unnamed.PendingUploadQueue.file = File(ctx.filesDir, "queue.json")
        unnamed.PendingUploadQueue.saveQueue(arrayListOf(*e))
        unnamed.PendingUploadQueue.file = null
    }

    /**
     * By default the entry is for a file under pending named after the id; for example,
     * entry("a.txt", QUEUED) uses pending/a.txt. Size and hash come from that file, with an empty
     * hash when it does not exist. The entry starts with no upload session and offset 0.
     */
    fun entry(id: String, state: UploadState, source: UploadSource = UploadSource.DOCUMENT, file: File = File(pending, id),
              error: String? = null, doneAt: Long? = null, route: String? = null) =
        UploadEntry(id, file.name, file.path, file.length(), if (file.exists()) unnamed.Sha256.of(file) else "", source,
            System.currentTimeMillis(), null, state, null, 0L, null, error, doneAt, route, false)

    /** The texts on the screen, a row's texts joined by spaces. */
    fun MainActivity.screen(): List<String> = ArrayList<String>().also { collect(window.decorView, it) }

    private fun collect(v: View, out: MutableList<String>) {
        // Hidden views and everything under them are left out.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) out.add(v.text.toString())
        else if (v is ViewGroup) {
            val row = ArrayList<String>()
            for (i in 0 until v.childCount) collect(v.getChildAt(i), row)
            // A horizontal LayoutView (orientation 0) becomes one joined string, so a row holding
            // a.txt and QUEUED gives "a.txt QUEUED". Other groups pass their texts up one by one.
            if (v is unnamed.LayoutView && v.orientation == 0) out.add(row.joinToString(" ")) else out.addAll(row)
        }
    }

    fun MainActivity.press(text: String) {
        val views = ArrayList<View>()
        window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches substrings regardless of case, so the view whose text is
        // exactly the one asked for is chosen. The search then climbs to the nearest clickable
        // ancestor, because the text view itself may not take clicks.
        var v: View? = views.firstOrNull { (it as TextView).text == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        // Throws NullPointerException when no view shows exactly that text or none of its
        // ancestors is clickable.
        v!!.performClick()
        idle()
    }

    fun waitFor(cond: () -> Boolean) {
        // Idles and sleeps 20 ms between checks, then checks once more, so a timeout fails the
        // test.
        val end = System.currentTimeMillis() + 20000
        while (!cond() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertTrue(cond())
    }
}
