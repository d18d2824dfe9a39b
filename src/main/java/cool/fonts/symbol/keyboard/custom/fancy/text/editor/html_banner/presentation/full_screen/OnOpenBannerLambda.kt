/*
 * Builds the URL of the banner page and publishes it. The view model state gets the URL and the
 * banner type, and a LoadUrl event is sent so the fragment loads the page.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import timber.log.Timber
import banner.type.getPathSegment as toBannerIdOrNull
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel.GarmeLixEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class OnOpenBannerLambda(
    private val bannerType: BannerType,
    private val viewModel: GarmeLixViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateLoadTime()
        val bannerId = bannerType.toBannerIdOrNull()
        // The repository can return null; comparing with true counts null as not cached.
        val cached = viewModel.garmeLixInteractor.garmeLixRepository.getBoolean(bannerId) == true
        
        // A cached banner with a nonempty id loads from banners/<id>. Otherwise the bundled assets
        // under the type's folderName are used. For a cached id abc, the URL ends in
        // /banners/abc/index.html.
        val baseUrl = if (cached && bannerId.isNotEmpty()) {
            "https://appassets.androidplatform.net/banners/$bannerId/index.html"
        } else {
            "https://appassets.androidplatform.net/assets/${bannerType.folderName}/index.html"
        }

        // The language query is added to whichever base URL was chosen.
        val url = viewModel.appendLocaleToUrlUseCase.appendLanguageQuery(baseUrl)

        withContext(viewModel.dispatchers.io()) {
            Timber.d("[GarmeLix] Reduce url = $url")

            viewModel._state.update { state ->
                state.copy(
                    url = url,
                    bannerType = bannerType
                )
            }
            viewModel.sendEvent(this, GarmeLixEvent.LoadUrl(url))
        }
    }
}
