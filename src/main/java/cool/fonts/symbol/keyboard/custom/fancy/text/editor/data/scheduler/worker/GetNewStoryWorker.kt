/*
 * Background job that refreshes the locally stored new stories. It fetches stories of the NEW type
 * from the remote source, then clears and refills the local store, all on the injected
 * dispatcher's context. Koin resolves the dependencies lazily, on first use. Any exception yields
 * a retry result, so WorkManager reschedules the job.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.scheduler.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.NewStoryLocalDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.NewStoryRemoteDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryType
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class GetNewStoryWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        /**
         * Story category requested on every run; only its type value is passed to the remote
         * fetch.
         */
        val newStoryType = NewStoryType.NEW
    }
    private val localDataSource by inject<NewStoryLocalDataSource>()
    private val remoteDataSource by inject<NewStoryRemoteDataSource>()
    private val coroutineContextProvider by inject<DispatcherProvider>()

    override suspend fun doWork(): Result {
        return try {
            withContext(coroutineContextProvider.coroutineContext()) {

                Timber.d("GetNewStory")

                val newStories = remoteDataSource.fetchNewStories(newStoryType.type)
                // The old stories are deleted only after the fetch has returned, so a failed fetch
                // leaves them in place.
                localDataSource.deleteNewStories()
                localDataSource.saveNewStories(newStories)
            }
            Result.success()
        } catch (e: Exception) {
            Timber.d(e)
            Result.retry()
        }
    }
}
