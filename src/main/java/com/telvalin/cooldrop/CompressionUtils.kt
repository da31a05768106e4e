package com.telvalin.cooldrop

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PendingUploadQueue
import java.io.File
import java.io.InputStream

/**
 * Prepares files for upload: images are re-encoded as JPEG (long edge at most MAX_EDGE), other
 * files go on as they are; anything over maxBytes is TooBig.
 */
object CompressionUtils {
    sealed class CompressResult {
        class Ok(val file: File, val fileMeta: FileMeta) : CompressResult()
        class TooBig(val msg: String) : CompressResult()
    }

    /** Largest file the receiver takes (100 MB). */
    @JvmField @Volatile var maxBytes: Long = 100L * 1024 * 1024
    private const val MAX_EDGE = 3072
    private const val QUALITY = 85

    private fun tooBig(name: String, size: Long) =
        CompressResult.TooBig("$name is too big to upload (${size / 1048576} MB, limit ${maxBytes / 1048576} MB)")

    private fun isImage(name: String) =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())?.startsWith("image/") == true

    /** Writes src re-encoded as JPEG into out; false when src does not decode as an image. */
    private fun reencode(src: File, out: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(src.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_EDGE) sample *= 2
        val bmp = BitmapFactory.decodeFile(src.path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return false
        try {
            out.outputStream().use { if (!bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, it)) return false }
        } finally { bmp.recycle() }
        return true
    }

    /** Compresses file into a new file in files/pending (the caller owns and deletes the original). */
    suspend fun compressFile(file: File): CompressResult = withContext(Dispatchers.IO) {
        val dir = PendingUploadQueue.app?.let { File(it.filesDir, "pending") } ?: file.absoluteFile.parentFile!!
        dir.mkdirs()
        val out = File(dir, "c_" + file.name)
        if (!(isImage(file.name) && reencode(file, out))) file.copyTo(out, overwrite = true)
        if (out.length() > maxBytes) { out.delete(); return@withContext tooBig(file.name, file.length()) }
        CompressResult.Ok(out, FileMeta(file.name, null, "photo", out.length(), out.path))
    }

    /** Copies fm's content into fm's path and compresses it there; null when it cannot be read or is too big. */
    suspend fun copyAndCompressLocal(fm: FileMeta, source: String, context: Context): FileMeta? = withContext(Dispatchers.IO) {
        val uri = QuickPicker.sourceUri(fm) ?: return@withContext null
        val result = try {
            context.contentResolver.openInputStream(uri)?.use { store(it, fm, source) }
        } catch (e: java.io.IOException) { fm.delete(); null }
        (result as? CompressResult.Ok)?.fileMeta
    }

    /** Reads fm's content straight from its URI into fm's path, compressing images. */
    suspend fun compressToMeta(cr: ContentResolver, fm: FileMeta): CompressResult = withContext(Dispatchers.IO) {
        val uri = QuickPicker.sourceUri(fm) ?: throw java.io.FileNotFoundException("No source for ${fm.filename}")
        (cr.openInputStream(uri) ?: throw java.io.FileNotFoundException(uri.toString())).use { store(it, fm, fm.source) }
    }

    // Copies at most maxBytes + 1 bytes, so an oversized stream stops early as TooBig.
    private fun store(input: InputStream, fm: FileMeta, source: String): CompressResult {
        fm.absoluteFile.parentFile?.mkdirs()
        val raw = File(fm.path + ".part")
        var total = 0L
        raw.outputStream().use { out ->
            val buf = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                total += n
                if (total > maxBytes) { out.close(); raw.delete(); return tooBig(fm.filename, total) }
                out.write(buf, 0, n)
            }
        }
        if (!(isImage(fm.filename) && total > 0 && reencode(raw, fm))) raw.copyTo(fm, overwrite = true)
        raw.delete()
        return CompressResult.Ok(fm, FileMeta(fm.filename, fm.folder, source, fm.length(), fm.path))
    }
}
