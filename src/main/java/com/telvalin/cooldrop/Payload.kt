package com.telvalin.cooldrop

import android.content.Context
import java.io.File
import unnamed.UploadEntry

// What an upload sends: the local copy, the name to store it under and its size.
class Payload(val file: File, val name: String, val size: Long)

class PayloadResult(val error: String?, val payload: Payload)

// The entry's local copy as an upload payload; error when that file is missing or unreadable.
fun assemblePayload(entry: UploadEntry, context: Context): PayloadResult {
    val file = File(entry.localPath)
    val payload = Payload(file, entry.name, file.length())
    return PayloadResult(if (file.isFile && file.canRead()) null else "Local file missing: ${entry.localPath}", payload)
}
