package di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config.ActivityTrackerStub
import app.download.Downloader
import app.files.FilesManagerImpl
import app.network.Connectivity
import app.storage.FileResolver
import app.tags.TagController

internal class BindingFunction(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
	
	override fun invoke(scope : Scope, params : ParametersHolder) : Any {
		// A kind of 0 creates a FilesManagerImpl, and every other kind creates a new
		// ActivityTrackerStub.
		return when(kind) {
			// Arguments are fetched from scope in constructor order. Each cast throws
			// ClassCastException if the value has another type.
			0 -> FilesManagerImpl(
				scope.get(Connectivity::class, null, null) as Connectivity,
				scope.get(TagController::class, null, null) as TagController,
				scope.get(Downloader::class, null, null) as Downloader,
				scope.get(FileResolver::class, null, null) as FileResolver,
			)
			else -> ActivityTrackerStub()
		}
	}
}
