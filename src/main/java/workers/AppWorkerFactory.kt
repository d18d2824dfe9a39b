package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Builds the workers that Koin declares, under the worker's class name, with the WorkerParameters
 * handed on as the definition's parameter. Null lets the next factory build the worker itself.
 */
class AppWorkerFactory : WorkerFactory(), KoinComponent {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        getKoin().getOrNull<ListenableWorker>(named(workerClassName)) { parametersOf(workerParameters) }
}
