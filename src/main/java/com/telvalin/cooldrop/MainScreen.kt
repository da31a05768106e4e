/*
 * The main screen: the photo, document and video buttons, the quick picker while showQuickPicker is true,
 * and the upload card (UploadSection) over the queue. Share opens the document picker, Cancel stops the
 * running uploads, Retry puts FAILED entries back to QUEUED, the count button deletes shared originals.
 */
package com.telvalin.cooldrop

import android.view.Gravity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.work.WorkManager
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CoolDropTask
import unnamed.LayoutView
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadEntry
import unnamed.UploadSection
import unnamed.UploadState
import unnamed.ViewApplier
import unnamed.di
import unnamed.il1
import unnamed.jj
import unnamed.kh1
import unnamed.ln0
import unnamed.rt0
import unnamed.s10
import unnamed.u1
import unnamed.wk1
import unnamed.yk0
import unnamed.yk1
import unnamed.z20

@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreen(
    onTakePhotoClick: () -> Unit,
    onQuickPickDocuments: () -> Unit,
    onQuickPickMedia: () -> Unit,
    showQuickPicker: Boolean,
    onCloseQuickPicker: () -> Unit
) {
    val activity = LocalContext.current as MainActivity
    val flow = unnamed.PendingUploadQueue.queue.flow as MutableStateFlow<Any?>
    val collected = flow.collectAsState()
    val uploads = remember(flow) { QueueState(collected, flow) }
    val uploadScope = remember { StateBox(mutableStateOf(null)) }
    val clearScope = remember { StateBox(mutableStateOf(null)) }
    Column {
        Button("Take photo", onTakePhotoClick)
        Button("Pick documents", onQuickPickDocuments)
        Button("Pick video", onQuickPickMedia)
        if (showQuickPicker) QuickPickerPanel(onCloseQuickPicker)
        UploadCard(UploadSection(
            uploads,
            s10 { onQuickPickDocuments() },
            s10 { WorkManager.getInstance(activity).cancelAllWork() },
            s10 {
                for (e in flow.value as List<UploadEntry>) if (e.state == UploadState.FAILED) PendingUploadQueue.updateState(e.id, UploadState.QUEUED)
                UploadQueue.schedule(activity)
            },
            s10 { CoolDropTask(0, activity, MainActivity::class.java, "deleteOriginals", "deleteOriginals()V", 0, 0, 3).run() },
            uploadScope,
            clearScope
        ), rt0(0f, 8f, 0f, 8f))
    }
}

/** Shown instead of the system pickers; Close hides it. */
@Composable
fun QuickPickerPanel(onClose: () -> Unit) {
    Column {
        Text("Quick picker")
        Button("Close", onClose)
    }
}

@Composable
private fun UploadCard(section: UploadSection, padding: rt0) {
    section.d(padding, z20(currentComposer), 0)
}

@Composable
private fun Column(content: @Composable () -> Unit) {
    ReusableComposeNode<View, ViewApplier>(
        factory = { LayoutView(ViewApplier.context) },
        update = { set(COLUMN) { (this as LayoutView).setPolicy(it) } },
        content = content
    )
}

private val COLUMN = di(true, 8f, Gravity.START)

@Composable
private fun Text(text: String) {
    val comp = z20(currentComposer)
    kh1.b(text, yk0.a, 0, 0, 0, 0, 0, false, 0, 0, (comp.j(yk1.a) as wk1).k, comp, 0, 2)
}

@Composable
private fun Button(text: String, onClick: () -> Unit) {
    val label = jj { c, _ -> kh1.b(text, yk0.a, 0, 0, 0, 0, 0, false, 0, 0, ((c as z20).j(yk1.a) as wk1).k, c, 0, 2); il1.a }
    u1.b(s10 { onClick() }, yk0.a, true, null, null, null, null, null, label, z20(currentComposer), 0, 0)
}

/** The queue as a MutableState: reads the collected flow, writes go to the flow. */
private class QueueState(private val collected: State<Any?>, private val flow: MutableStateFlow<Any?>) : ln0 {
    override var value: Any?
        get() = collected.value
        set(v) { flow.value = v }
    override fun component1(): Any? = value
    override fun component2(): (Any?) -> Unit = { value = it }
}

private class StateBox(s: MutableState<Any?>) : ln0, MutableState<Any?> by s
