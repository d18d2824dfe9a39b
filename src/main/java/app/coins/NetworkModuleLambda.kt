package app.coins

import download.FileDownloaderImpl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Фабрики зависимостей Koin, выбираемые по [kind].
 */
internal class NetworkModuleLambda(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {

	override fun invoke(scope: Scope, params: ParametersHolder): Any? {
		// kind 1 needs an OkHttpClient registered under the "DownloadOkHttpClient" qualifier. The
		// other kind (RepositoryImpl over a DataSource, built nowhere, classes nowhere) was cut.
		return when (kind) {
			1 -> FileDownloaderImpl(
				client = scope.get<OkHttpClient>(
					qualifier = StringQualifier(value = "DownloadOkHttpClient")
				)
			)
			else -> null
		}
	}
}
