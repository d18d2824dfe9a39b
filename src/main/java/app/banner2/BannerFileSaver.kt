package app.banner2

import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Archive saver. Provides saving files from input stream.
 */
object BannerFileSaver {

    /**
     * Saves file from input stream.
     *
     * @return Path if success, otherwise null is returned.
     */
    fun saveToFile(stream: InputStream, file: File): String? {
        // An existing file is never overwritten; the null makes the repository fail the download.
        if (file.exists()) {
            AppLogger.debug("Banner already exists")
            return null
        }

        return try {
            FileOutputStream(file.path).use { outputStream ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
            file.path
        } catch (e: Exception) {
            AppLogger.e(e, "Error saving file")
            null
        } finally {
            // Closes the caller's stream whether the copy succeeded or failed.
            stream.close()
        }
    }
}
