/*
 * Takes files from the camera, the system document and video pickers, and share intents, and
 * connects them to PendingUploadQueue. A camera capture goes to a file in files/pending, which is
 * compressed and then deleted. Picker results are compressed from a local copy or straight from
 * the URI, chosen by a keep-on-device preference. Shared URIs are not enqueued here; instead the
 * queue item with the matching id is removed, unless it is a finished shared upload whose original
 * still counts as present, and such kept items are reported in a toast. Launcher callbacks run
 * their work in the Compose-provided scope, or in lifecycleScope while nothing is composed yet.
 */
package com.telvalin.cooldrop

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.UploadEntry
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadSource
import unnamed.UploadState

class MainActivity : ComponentActivity() {
    /**
     * Holds the file the camera writes into; it is saved in onSaveInstanceState and restored in
     * onCreate, so a capture result delivered to a recreated activity can still find its file.
     */
    @JvmField var pendingPhotoFile: File? = null
    private var pendingUris: List<Uri> = emptyList()
    /**
     * Assigned from rememberCoroutineScope during composition and null before that; a result that
     * reaches a recreated activity before its first composition runs in lifecycleScope instead.
     */
    private var scope: CoroutineScope? = null

    /**
     * A cancelled capture (ok is false) only deletes the temporary file. On success the file is
     * compressed in a coroutine and the temporary file is deleted afterwards either way. The
     * result is then queued as "photo" or, when TooBig, shown as a long toast.
     */
    @JvmField val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        val f = pendingPhotoFile ?: return@registerForActivityResult
        if (!ok) { f.delete(); return@registerForActivityResult }
        (scope ?: lifecycleScope).launch {
            val result = CompressionUtils.compressFile(f)
            f.delete()
            when (result) {
                is CompressionUtils.CompressResult.Ok -> PendingUploadQueue.add(result.file, result.fileMeta, "photo")
                is CompressionUtils.CompressResult.TooBig -> Toast.makeText(this@MainActivity, result.msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** Ids and callback of the running system delete request (CoolDropTask kind 3). */
    @JvmField var pendingDeleteIds: List<String>? = null
    @JvmField var pendingDeleteCallback: unnamed.ActivityCallback? = null

    @JvmField val deleteLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val callback = pendingDeleteCallback
        pendingDeleteIds = null
        pendingDeleteCallback = null
        callback?.invoke(result.resultCode == android.app.Activity.RESULT_OK)
    }

    private val openDocumentsLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris -> 
        handleSystemPickerUris(uris) 
    }
    
    private val getContentLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> 
        handleSystemPickerUris(listOfNotNull(uri)) 
    }

    /**
     * Each URI is handled in its own coroutine, so items from one selection may reach the queue in
     * any order; the keep-on-device preference is read once for the whole batch.
     */
    private fun handleSystemPickerUris(uris: List<Uri>) {
        if (uris.isEmpty()) return
        
        val keepOnDevice = AppPreferences.isKeepOnDevice(this)
        
        for (uri in uris) {
            (scope ?: lifecycleScope).launch {
                if (keepOnDevice) {
                    // Keep on device: compress a local copy
                    val fm = QuickPicker.fileFromUri(this@MainActivity, uri) ?: return@launch
                    val copy = CompressionUtils.copyAndCompressLocal(fm, "document", this@MainActivity)
                    if (copy == null) return@launch
                    // A local copy of zero length is deleted and never queued.
                    if (copy.file.length() == 0L) { copy.file.delete(); return@launch }
                    PendingUploadQueue.add(copy.file, copy, "document")
                } else {
                    // Upload and delete: compress straight from the URI
                    val fm = QuickPicker.protocolFileFromUri(this@MainActivity, uri) ?: return@launch
                    val cr = applicationContext.contentResolver
                    val result = CompressionUtils.compressToMeta(cr, fm)
                    // A TooBig result ends this item quietly; no toast is shown on this path.
                    if (result is CompressionUtils.CompressResult.TooBig) return@launch
                    val meta = (result as CompressionUtils.CompressResult.Ok).fileMeta
                    PendingUploadQueue.add(fm, meta, "document")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved queue is read before handleIntent looks entries up.
        PendingUploadQueue.load(this)
        // Restores the camera file path before any launcher result for this instance can arrive.
        savedInstanceState?.getString("cameraFile")?.let { pendingPhotoFile = File(it) }

        handleIntent(intent)

        setContent {
            // Runs again on each recomposition, but remember returns the same scope for as long as
            // this composition lives.
            scope = rememberCoroutineScope()
            AppTheme {
                var showQuickPicker by remember { mutableStateOf(false) }
                
                MainScreen(
                    onTakePhotoClick = {
                        if (AppPreferences.shouldTriggerSystem(this@MainActivity, "photos")) {
                            launchSystemCamera()
                        } else {
                            showQuickPicker = true
                        }
                    },
                    onQuickPickDocuments = {
                        if (AppPreferences.shouldTriggerSystem(this@MainActivity, "documents")) {
                            // The MIME filter allows PDFs and any text subtype.
                            openDocumentsLauncher.launch(arrayOf("application/pdf", "text/*"))
                        } else {
                            showQuickPicker = true
                        }
                    },
                    onQuickPickMedia = {
                        if (AppPreferences.shouldTriggerSystem(this@MainActivity, "video")) {
                            getContentLauncher.launch("video/*")
                        } else {
                            showQuickPicker = true
                        }
                    },
                    showQuickPicker = showQuickPicker,
                    onCloseQuickPicker = { showQuickPicker = false }
                )
            }
        }
    }

    /**
     * CoolDropTask kind 2 files the photo under files/pending/IMG_... with a content URI of the
     * ".files" provider and launches cameraLauncher, or toasts "No camera app".
     */
    private fun launchSystemCamera() {
        unnamed.CoolDropTask(0, this, MainActivity::class.java, "launchSystemCamera", "launchSystemCamera()V", 0, 0, 2).run()
    }

    override fun onNewIntent(intent: Intent) { super.onNewIntent(intent); handleIntent(intent) }

    private fun handleIntent(intent: Intent?) {
        // ACTION_SEND_MULTIPLE carries a list in EXTRA_STREAM, ACTION_SEND a single URI, and every
        // other action yields nothing.
        val uris: List<Uri> = if (intent == null) emptyList() else when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                // API 33 and later use the typed getter; older releases fall back to the
                // deprecated untyped one.
                val list = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                }
                list ?: emptyList()
            }
            Intent.ACTION_SEND -> {
                val uri = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                }
                listOfNotNull(uri)
            }
            else -> emptyList()
        }
        if (uris.isNotEmpty()) {
            lifecycleScope.launch {
                pendingUris = uris
                processSharedUris(uris.map { it.toString() }, false)
            }
        }
        // Clearing the action makes a later pass over this same Intent object fall into the else
        // branch and do nothing.
        intent?.action = null
    }

    /**
     * Looks up each URI string as a queue id and skips ids not in the queue. An item is removed
     * unless it is DONE, SHARED, has a path and has flag false, and its original is judged not
     * gone.
     */
    private suspend fun processSharedUris(uriStrings: List<String>, keepOnDevice: Boolean) {
        var missingCount = 0
        for (uriStr in uriStrings) {
            val item = PendingUploadQueue.findById(uriStr) ?: continue
            // A finished shared upload keeps its card while its original is still on the phone
            if (item.state == UploadState.DONE && item.source == UploadSource.SHARED) {
                val path = item.deleteRoute
                if (path != null && !item.originalDeleted) {
                    // Paths with the "document:" prefix are checked on disk or through the
                    // resolver on the IO dispatcher. Any other path takes keepOnDevice as its gone
                    // flag; handleIntent passes false, so such a finished item is kept and
                    // counted.
                    val originalGone = if (path.startsWith("document:")) {
                        withContext(Dispatchers.IO) { !isStillOnPhone(item) }
                    } else {
                        keepOnDevice
                    }
                    if (!originalGone) {
                        missingCount++
                        continue
                    }
                }
            }
            PendingUploadQueue.remove(uriStr)
            // Spaces removals 250 ms apart, so a batch of n removals takes about n
            // quarter-seconds.
            delay(250)
        }
        if (missingCount > 0) {
            Toast.makeText(this, "$missingCount original(s) are still on the phone, so their cards stay", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * For a "document:" id the rest of the string is used as a filesystem path. A file matches
     * when its base name equals the stored filename's base name, ignoring case. A directory
     * matches when any child's base name does. Example: stored "Report.PDF" gives "report", which
     * a folder holding "report.txt" matches.
     */
    private fun isStillOnPhone(item: UploadEntry): Boolean {
        val fm = item.fileMeta ?: return false
        if (item.id.startsWith("document:")) {
            val path = item.id.removePrefix("document:")
            val filenameNoExt = fm.filename.substringBeforeLast(".").lowercase()
            val osDir = java.io.File(path)
            
            return osDir.exists() && if (osDir.isFile) osDir.nameWithoutExtension.lowercase() == filenameNoExt else osDir.listFiles()?.any { it.nameWithoutExtension.lowercase() == filenameNoExt } == true
        }
        // Any other id is parsed as a content URI, and only the DISPLAY_NAME of the first row is
        // examined.
        val contentUri = try { item.id.toUri() } catch (_: Exception) { return false }
        val filename = fm.filename
        val filenameNoExt = filename.substringBeforeLast(".").lowercase()
        val folder = (fm.folder ?: "").lowercase()
        try {
            contentResolver.query(contentUri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val name = c.getString(0) ?: ""
                    // Presence check:
                    // For individuals (documents, files): Check precisely by exact base name match.
                    // For folders/photos/music: Check that the name starts with the folder name.
                    return if (fm.source == "document" || fm.source == "file") {
                        name.substringBeforeLast(".").lowercase() == filenameNoExt
                    } else {
                        // A null folder becomes "", and every name starts with "", so such items
                        // always count as present.
                        name.lowercase().startsWith(folder)
                    }
                }
            }
        } catch (_: Exception) {}
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingPhotoFile?.let { outState.putString("cameraFile", it.path) }
    }
}
