package modules

import app.storage.file.FileSaver
import app.storage.file.StreamFileSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the file saver that writes downloaded streams where the app's file resolver points.
 */
class SaverDefinitions(val kind: Int) : (Scope, ParametersHolder) -> FileSaver {
    override fun invoke(scope: Scope, params: ParametersHolder): FileSaver = StreamFileSaver(scope.get())
}
