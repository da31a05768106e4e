package com.telvalin.cooldrop

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/**
 * Describes a picked content URI as a FileMeta: its display name and size from the resolver, and a
 * path under files/pending where its local copy goes. The URI is remembered for CompressionUtils.
 */
object QuickPicker {
    private val sources: MutableMap<FileMeta, Uri> = Collections.synchronizedMap(WeakHashMap())

    /** For a copy kept on the device. */
    fun fileFromUri(context: Context, uri: Uri): FileMeta? = describe(context, uri, "file")

    /** For a file read straight through its content URI. */
    fun protocolFileFromUri(context: Context, uri: Uri): FileMeta? = describe(context, uri, "document")

    /** The content URI a FileMeta of this object was made from. */
    fun sourceUri(fm: FileMeta): Uri? = sources[fm]

    private fun describe(context: Context, uri: Uri, source: String): FileMeta? {
        var name: String? = null
        var size = -1L
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    if (!c.isNull(0)) name = c.getString(0)
                    if (!c.isNull(1)) size = c.getLong(1)
                }
            }
        } catch (_: Exception) { return null }
        val last = uri.lastPathSegment ?: return null
        val filename = (name ?: last.substringAfterLast('/')).replace('/', '_')
        // A document id like "primary:Download/report.pdf" names its folder before the last slash.
        val folder = last.substringBeforeLast('/', "").substringAfterLast('/').substringAfterLast(':').ifEmpty { null }
        val dir = File(context.filesDir, "pending").apply { mkdirs() }
        val fm = FileMeta(filename, folder, source, size, File(dir, UUID.randomUUID().toString().take(8) + "_" + filename).path)
        sources[fm] = uri
        return fm
    }
}
