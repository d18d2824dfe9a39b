package app.storage.file

import app.storage.path.SegmentedPath
import timber.log.Timber
import app.storage.FileResolver
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * An implementation of [FileSaver] that resolves the target file through [FileResolver], copies the
 * response stream into it and logs any errors.
 */
class StreamFileSaver(val fileSideEffect: FileResolver) : FileSaver {
	@Throws(IOException::class)
	override fun save(
		url: String,
		path: SegmentedPath,
		response: InputStream,
	): File? {
		// Resolved outside the try, so a failure here skips the handler below.
		val file = fileSideEffect.getFile(path, url)
		try {
			// Both streams are closed even if the copy or the output file fails to open.
			response.use { input ->
				FileOutputStream(file).use { output -> input.copyTo(output) }
			}
			return file
		} catch (e: Exception) {
			Timber.e(e)
			// Rethrown after the call above so callers still see every failure.
			throw e
		}
	}
}
