/*
 * Downloads a banner archive into filesDir/banners and unpacks it into a folder named after the
 * banner. downloadBanner clears any old folder, gets the stream through BannerRemoteDataSource,
 * and saves it as folderName.zip with BannerFileSaver. It then passes the zip to extractArchive
 * and returns that Result. isBannerDownloaded only checks whether the folder exists.
 */
package app.banner2

import android.app.Application
import logging.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Repository for remote banner retrieval and processing
 */
class BannerRepository(
    private val appContext: Application,
    private val bannerRemoteDataSource: BannerRemoteDataSource
) {

    /**
     * Download banner
     *
     * @return Unit if success, otherwise exception is returned
     */
    suspend fun downloadBanner(url: String, folderName: String): Result<Unit> {
        return try {
            val bannerDir = File(appContext.filesDir, "banners/$folderName")
            // Removing the old folder first means a failed download leaves no folder behind, so
            // isBannerDownloaded then returns false.
            if (bannerDir.exists()) {
                bannerDir.deleteRecursively()
            }
            val bannersDir = File(appContext.filesDir, "banners").apply { mkdirs() }
            val archiveFile = File(bannersDir, "$folderName.zip")

            // Download the archive as an InputStream
            val inputStream = bannerRemoteDataSource.downloadArchive(url).getOrThrow()

            // Save the stream to a file
            BannerFileSaver.saveToFile(inputStream, archiveFile)
                ?: throw IllegalStateException("Can\'t download banner archive")
            // extractArchive catches its own exceptions, so extraction errors come back as a
            // failed Result and do not reach the catch below.
            extractArchive(archiveFile, folderName)
        } catch (e: Exception) {
            AppLogger.error(e.localizedMessage)
            Result.failure(e)
        }
    }

    /**
     * Checks if there is banner with [folderName] in folder
     */
    fun isBannerDownloaded(folderName: String): Boolean {
        val file = File(appContext.filesDir, "banners/$folderName")
        return file.exists()
    }

    private fun extractArchive(archiveFile: File, folderName: String): Result<Unit> = try {
        ZipInputStream(FileInputStream(archiveFile)).use { zipInputStream ->
            var zipEntry = zipInputStream.nextEntry
            val outputDir = File(appContext.filesDir, "banners/$folderName").apply { mkdirs() }
            val outputDirPath = outputDir.canonicalPath
            while (zipEntry != null) {
                val outputFile = File(outputDir, zipEntry.name)
                // Reject entries that would be written outside of the banner folder
                val outputPath = outputFile.canonicalPath
                // Canonical paths resolve ".." segments. With outputDirPath /f/banners/a, the
                // entry ../b/x becomes /f/banners/b/x and throws. Appending the separator also
                // rejects a sibling folder such as /f/banners/ab.
                if (outputPath != outputDirPath && !outputPath.startsWith(outputDirPath + File.separator)) {
                    throw SecurityException("Zip entry is outside of the target directory")
                }
                if (zipEntry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    outputFile.parentFile?.mkdirs()
                    FileOutputStream(outputFile).use { fileOutputStream ->
                        val buffer = ByteArray(4096)
                        var count: Int
                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole zip, so each file gets only its own bytes.
                        while (zipInputStream.read(buffer).also { count = it } != -1) {
                            fileOutputStream.write(buffer, 0, count)
                        }
                    }
                }
                zipEntry = zipInputStream.nextEntry
            }
        }
        // The zip is deleted only after every entry has been written; if extraction fails, the zip
        // stays on disk.
        archiveFile.delete()
        Result.success(Unit)
    } catch (e: Exception) {
        AppLogger.error(e.localizedMessage)
        Result.failure(e)
    }
}
