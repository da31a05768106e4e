/*
 * Sends a payload to the receiver at AppPreferences.serverUrl as a resumable upload: POST opens it (Location
 * is the uploadUrl), HEAD asks the offset of a saved uploadUrl, PUT sends chunks at Upload-Offset. uploadUrl
 * and offset are saved on the entry as they change; the last chunk answers storedAs and sha256, checked against
 * the entry's sha256. Any failure gives false.
 */
package com.telvalin.cooldrop

import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import unnamed.PendingUploadQueue.INSTANCE as PendingUploadQueue
import unnamed.UploadEntry

object Uploader {
    @JvmField var chunkSize = 64 * 1024

    fun upload(payload: Payload, entry: UploadEntry, queue: UploadQueue, onProgress: (Long, Long) -> Unit): Boolean = try {
        val base = AppPreferences.serverUrl(queue.context).trimEnd('/')
        val total = payload.size
        var url = entry.uploadUrl
        var offset = url?.let { serverOffset(it) } ?: -1L
        if (url == null || offset < 0) {
            val open = connect("$base/uploads?name=${URLEncoder.encode(payload.name, "UTF-8")}&size=$total", "POST")
            check(open.responseCode == 201) { "open: ${open.responseCode}" }
            url = URL(URL(base), open.getHeaderField("Location")).toString()
            offset = 0L
        }
        save(entry.id, url, offset, null)
        var result: JSONObject? = null
        RandomAccessFile(payload.file, "r").use { file ->
            val buffer = ByteArray(chunkSize)
            do {
                file.seek(offset)
                val n = file.read(buffer, 0, minOf(chunkSize.toLong(), total - offset).toInt()).coerceAtLeast(0)
                val put = connect(url, "PUT")
                put.doOutput = true
                put.setRequestProperty("Upload-Offset", offset.toString())
                put.setFixedLengthStreamingMode(n)
                put.outputStream.use { it.write(buffer, 0, n) }
                val code = put.responseCode
                check(code == 200 || code == 204) { "chunk: $code" }
                offset = put.getHeaderField("Upload-Offset").toLong()
                if (code == 200) result = JSONObject(put.inputStream.bufferedReader().readText())
                save(entry.id, url, offset, null)
                onProgress(offset, total)
            } while (result == null)
        }
        val answer = result!!
        check(answer.getString("sha256") == entry.sha256) { "sha256 mismatch" }
        save(entry.id, url, offset, answer.getString("storedAs"))
        true
    } catch (e: Exception) {
        android.util.Log.w("Uploader", "upload of ${entry.name} failed", e)
        false
    }

    // The receiver's offset for a saved upload, or -1 when it no longer knows it.
    private fun serverOffset(url: String): Long {
        val head = connect(url, "HEAD")
        return if (head.responseCode == 200) head.getHeaderField("Upload-Offset").toLong() else -1L
    }

    private fun connect(url: String, method: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        requestMethod = method
        connectTimeout = 10000
        readTimeout = 30000
    }

    // Keeps the session on the entry: uploadUrl and offset, and storedAs once given (bits 9, 10, 11 cleared).
    private fun save(id: String, url: String, offset: Long, storedAs: String?) {
        val keep = 0xFFFF and (512 or 1024 or (if (storedAs != null) 2048 else 0)).inv()
        PendingUploadQueue.update(id) { UploadEntry.copy(it as UploadEntry, 0L, null, null, url, offset, storedAs, null, null, keep) }
    }
}
