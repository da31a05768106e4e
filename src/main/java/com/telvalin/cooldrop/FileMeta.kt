/*
 * A file as the pickers and the compressor hand it on: the file itself (this, at path), its shown
 * filename, the folder it came from, its source label ("photo", "document", ...) and its size.
 */
package com.telvalin.cooldrop

import java.io.File

class FileMeta(
    val filename: String,
    val folder: String?,
    val source: String,
    val sizeBytes: Long,
    path: String,
) : File(path) {
    val file: File get() = this
}
