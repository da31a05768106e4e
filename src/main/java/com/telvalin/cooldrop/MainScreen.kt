/*
 * The main screen: the photo, document and video buttons, the quick picker while showQuickPicker is true,
 * and the upload card (UploadSection) over the queue. Share opens the document picker, Cancel stops the
 * running uploads, Retry puts FAILED entries back to QUEUED, the count button deletes shared originals.
 */
package com.telvalin.cooldrop

import android.view.Gravity
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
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

/**
 * The casts below are unchecked: the shared queue flow is taken as MutableStateFlow<Any?> and its
 * value as List<UploadEntry>.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreen(
    onTakePhotoClick: () -> Unit,
    onQuickPickDocuments: () -> Unit,
    onQuickPickMedia: () -> Unit,
    showQuickPicker: Boolean,
    onCloseQuickPicker: () -> Unit
) {
    // Must be composed inside MainActivity, or this cast fails; the activity feeds WorkManager,
    // UploadQueue.schedule and the deleteOriginals task.
    val activity = LocalContext.current as MainActivity
    val flow = unnamed.PendingUploadQueue.queue.flow as MutableStateFlow<Any?>
    val collected = flow.collectAsState()
    // collectAsState recomposes on each new queue list; remember(flow) keeps one QueueState per
    // flow, which reads that list and writes back to the flow.
    val uploads = remember(flow) { QueueState(collected, flow) }
    val uploadScope = remember { mutableStateOf<Any?>(null) }
    val clearScope = remember { mutableStateOf<Any?>(null) }
    Column {
        Button("Take photo", onTakePhotoClick)
        Button("Pick documents", onQuickPickDocuments)
        Button("Pick video", onQuickPickMedia)
        // The panel's Close only calls onCloseQuickPicker; the panel disappears once the caller
        // passes showQuickPicker as false.
        if (showQuickPicker) QuickPickerPanel(onCloseQuickPicker)
        UploadCard(UploadSection(
            uploads,
            onQuickPickDocuments,
            { WorkManager.getInstance(activity).cancelAllWork() },
            {
                // Reads flow.value at click time, not the collected copy, so it sees the latest
                // list; schedule runs after every FAILED entry is QUEUED, so claimNext finds them.
                for (e in flow.value as List<UploadEntry>) if (e.state == UploadState.FAILED) PendingUploadQueue.updateState(e.id, UploadState.QUEUED)
                UploadQueue.schedule(activity)
            },
            { CoolDropTask(0, activity, MainActivity::class.java, "deleteOriginals", "deleteOriginals()V", 0, 0, 3).run() },
            uploadScope,
            clearScope
        ), PaddingValues(0f, 8f, 0f, 8f))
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
private fun UploadCard(section: UploadSection, padding: PaddingValues) {
    // Runs the section with this composer, so its content joins this composition.
    section.invoke(padding, currentComposer, 0)
}

@Composable
private fun Column(content: @Composable () -> Unit) {
    // set runs its block when the node is created and afterwards only for a different value, so
    // the shared COLUMN policy is applied once per node.
    ReusableComposeNode<View, ViewApplier>(
        factory = ComposeUiNode.Constructor,
        update = { set(COLUMN) { (this as LayoutView).setPolicy(it) } },
        content = content
    )
}

private val COLUMN = MeasurePolicy(true, 8f, Gravity.START)

@Composable
private fun Text(text: String) {
    Text(text, Modifier, 0, 0, 0, 0, 0, false, 0, 0, LocalTypography.current.bodyMedium, currentComposer, 0, 2)
}

@Composable
private fun Button(text: String, onClick: () -> Unit) {
    // bodyMedium is read here and captured, because the label lambda runs later with its own
    // composer c and only passes the style on.
    val size = LocalTypography.current.bodyMedium
    val label: (Composer, Int) -> Unit = { c, _ -> Text(text, Modifier, 0, 0, 0, 0, 0, false, 0, 0, size, c, 0, 2) }
    Button(onClick, Modifier, true, null, null, null, null, null, label, currentComposer, 0, 0)
}

/** The queue as a MutableState: reads the collected flow, writes go to the flow. */
private class QueueState(private val collected: State<Any?>, private val flow: MutableStateFlow<Any?>) : MutableState<Any?> {
    /**
     * A write reaches readers only after collectAsState collects the new flow value, so reading
     * right after a set can still give the old list.
     */
    override var value: Any?
        get() = collected.value
        set(v) { flow.value = v }
    override fun component1(): Any? = value
    /**
     * Destructuring gives the value and a setter; the setter goes through value, so it too writes
     * the flow.
     */
    override fun component2(): (Any?) -> Unit = { value = it }
}
