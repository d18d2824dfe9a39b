package app.coins

import app.datasource.DataSource
import download.FileDownloaderImpl
import app.repository.RepositoryImpl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Фабрики зависимостей Koin, выбираемые по [kind].
 */
internal class NetworkModuleLambda(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {

	override fun invoke(scope: Scope, params: ParametersHolder): Any? {
		// kind 1 needs an OkHttpClient registered under the "DownloadOkHttpClient" qualifier. Any
		// other kind builds RepositoryImpl from the scope's DataSource.
		return when (kind) {
			1 -> FileDownloaderImpl(
				httpClient = scope.get<OkHttpClient>(
					qualifier = StringQualifier(value = "DownloadOkHttpClient")
				)
			)
			else -> RepositoryImpl(scope.get<DataSource>())
		}
	}
}
