/*
 * Works as a Koin definition body that takes the scope and parameters and returns the instance for
 * its kind.
 */
package app.coins

import app.config.ActivityHolder
import app.storage.FileResolver
import app.filesaver.FileSaverStub
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрики зависимостей Koin, выбираемые по [kind].
 */
internal class DiModuleLambda(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {

	override fun invoke(scope: Scope, params: ParametersHolder): Any? {
		// Kind 2 needs a FileResolver already registered in the scope. Every other kind returns a
		// new ActivityHolder.
		return when (kind) {
			2 -> FileSaverStub(fileResolver = scope.get<FileResolver>())
			else -> ActivityHolder()
		}
	}
}
