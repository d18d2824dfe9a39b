/*
 * Single-method contract for storing a response stream; a result may be null, and failures may
 * throw IOException.
 */
package app.storage.file

import app.storage.path.SegmentedPath
import java.io.File
import java.io.IOException
import java.io.InputStream

fun interface FileSaver {
	@Throws(IOException::class)
	fun save(
		url: String,
		path: SegmentedPath,
		response: InputStream,
	): File?
}
