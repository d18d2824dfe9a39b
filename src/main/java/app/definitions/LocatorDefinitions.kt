package app.definitions

import app.attachments.AttachmentLocator
import app.attachments.FileAttachmentLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the locator that finds saved attachment files through the app's file resolver.
 */
internal class LocatorDefinitions(val kind: Int) : (Scope, ParametersHolder) -> AttachmentLocator {
    override fun invoke(scope: Scope, params: ParametersHolder): AttachmentLocator = FileAttachmentLocator(scope.get())
}
