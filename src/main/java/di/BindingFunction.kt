/*
 * Koin definition function that picks what to build from kind: 0 builds a FilesManagerImpl, and
 * any other value builds an ActivityTrackerStub.
 */
package di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config.ActivityTrackerStub
import download.FileDownloader
import app.files.FilesManagerImpl
import app.storage.file.FileSaver
import app.storage.FileResolver
import app.attachments.AttachmentLocator

internal class BindingFunction(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
	
	override fun invoke(scope : Scope, params : ParametersHolder) : Any {
		return when(kind) {
			// The four lookups must stay in the constructor's parameter order. Each one fails if
			// the type is not bound in the scope.
			0 -> FilesManagerImpl(
				scope.get(FileDownloader::class, null, null) as FileDownloader,
				scope.get(FileSaver::class, null, null) as FileSaver,
				scope.get(AttachmentLocator::class, null, null) as AttachmentLocator,
				scope.get(FileResolver::class, null, null) as FileResolver,
			)
			else -> ActivityTrackerStub()
		}
	}
}
