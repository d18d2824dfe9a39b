/*
 * Exposes the keyword list localized to the active subtype's language. It re-emits whenever the
 * stored keywords or the session subtype change, and it is empty while keywords are disabled.
 */
package keywords

import app.async.suspend.SuspendAction
import app.dao.ContentDao
import app.ime.ImeSessionState
import app.loader.FontRepository
import app.rewardedvideo.RemoteConfigDataSource
import keyword.Keyword
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class KeywordsInteractorImpl(
    private val repository: FontRepository,
    private val appPreferences: ContentDao,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val subtypeManager: ImeSessionState,
) : SuspendAction {
    override suspend fun execute(): Flow<List<Keyword>> {
        // Runs once per execute call, before the flow is built; the combined transform rereads the
        // stored flag on every emission.
        appPreferences.setKeywordsEnabled(remoteConfigDataSource.getKeywordsEnabled())
        return combine(repository.getDataStore(), subtypeManager.getSessionFlow()) { keywords, subtype ->
            if (appPreferences.isKeywordsEnabled()) {
                // Name fallback: subtype language first, then English, then an empty string; e.g.
                // a de subtype with only an en entry gets the English name.
                keywords.map { keyword ->
                    keyword.copy(
                        localizedName = keyword.localization.find { localization ->
                            localization.language == subtype.locale.language
                        }?.name ?: keyword.localization.find { localization ->
                            localization.language == "en"
                        }?.name.orEmpty()
                    )
                }
            } else {
                emptyList()
            }
        }
    }
}
