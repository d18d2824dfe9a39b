/*
 * Background job that downloads the NEW themes and swaps them into local storage. The fetch runs
 * before the delete, so if it fails the stored themes are left alone.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.scheduler.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.ThemeLocalDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.ThemeRemoteDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.ThemeType
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class GetNewThemeWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {

        private val NEW_THEME_TYPE = ThemeType.NEW
    }

    /**
     * These three dependencies are resolved from Koin the first time doWork touches them.
     */
    private val localDataSource: ThemeLocalDataSource by inject()
    private val remoteDataSource: ThemeRemoteDataSource by inject()
    private val contextProvider: DispatcherProvider by inject()

    override suspend fun doWork(): Result {
        return try {
            // The network fetch, delete and insert all run on the io dispatcher.
            withContext(contextProvider.io()) {
                Timber.d("GetNewTheme")
                val response = remoteDataSource.getNewThemes(NEW_THEME_TYPE.type)
                // Replace the stored themes with the freshly fetched ones
                localDataSource.deleteAllThemes()
                // If this insert throws, the delete has already run and the worker still reports
                // failure.
                localDataSource.insertThemes(response)
            }
            Result.success()
        } catch (e: Exception) {
            Timber.d(e)
            // Any exception, remote or local, ends the run as failed rather than retried.
            Result.failure()
        }
    }
}
