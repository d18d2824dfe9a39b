/*
 * Downloads banners in the background. It takes one snapshot of the key-value store and keeps
 * entries that are neither downloaded nor of type onboarding. For each distinct URL it removes any
 * old file under filesDir/banners, then asks the banner repository to download it. The job fails
 * when the snapshot is null or any download fails.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.data.worker

import org.koin.core.component.KoinComponent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.data.store.KeyValueStore as GarmeLixRepository
import app.banner2.BannerRepository as BannerStorage

class DownloadBannerWorker(
  val appContext: Context,
  params: WorkerParameters,
  private val dispatcherProvider: DispatcherProvider,
  val storage: BannerStorage,
  val garmeLixRepository: GarmeLixRepository,
) : CoroutineWorker(appContext, params), KoinComponent {

  override suspend fun doWork(): Result = withContext(dispatcherProvider.io()) {
    val toDownload = garmeLixRepository.getAll().first()
      ?.filter { it.isDownloaded.not() && it.type != "onboarding" }
      ?.map { it.url }
      ?.toSet()
      ?: return@withContext Result.failure()

    AppLogger.d("[GarmeLix] download banners $toDownload")

    val failed = mutableListOf<String>()
    toDownload.forEach { banner ->
      val fileName = banner.substringAfterLast("/").substringAfterLast("/")
      val file = File(appContext.filesDir, "banners/$fileName")
      if (file.exists()) {
        file.deleteRecursively()
      }

      if (storage.downloadBanner(banner, fileName).isFailure) {
        failed.add(fileName)
      }

      AppLogger.d("[GarmeLix] download $fileName finished successfully")
    }

    // An empty set still succeeds; one failed download fails the whole run, though the remaining
    // downloads still run.
    if (failed.isEmpty()) {
      Result.success()
    } else {
      Result.failure()
    }
  }

  companion object
}
