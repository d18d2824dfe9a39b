package di

import app.config.ActivityTrackerStub
import app.download.Downloader
import app.files.FilesManagerImpl
import app.network.Connectivity
import app.storage.FileResolver
import app.tags.TagController

internal class BindingFunction(val kind: Int) : Function2<g70.b_2, c70.a_2, Any> {
	
	override fun invoke(scope : g70.b_2, params : c70.a_2) : Any {
		// A kind of 0 creates a FilesManagerImpl, and every other kind creates a new
		// ActivityTrackerStub.
		return when(kind) {
			// Arguments are fetched from scope in constructor order. Each cast throws
			// ClassCastException if the value has another type.
			0 -> FilesManagerImpl(
				scope.b(Connectivity::class, null, null) as Connectivity,
				scope.b(TagController::class, null, null) as TagController,
				scope.b(Downloader::class, null, null) as Downloader,
				scope.b(FileResolver::class, null, null) as FileResolver,
			)
			else -> ActivityTrackerStub()
		}
	}
}
