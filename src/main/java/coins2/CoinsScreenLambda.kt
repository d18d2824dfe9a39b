/*
 * Builds objects from a Koin Scope passed as the first argument, choosing by argCount: 1 builds a
 * KeywordsInteractorImpl and any other value builds a GarmeLixViewModel. The second argument is
 * ignored.
 */
package coins2

import keywords.KeywordsInteractorImpl
import org.koin.core.scope.Scope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel

/**
 * 0: coins screen content, 1: keywords interactor factory, otherwise: HTML banner view model.
 */
class CoinsScreenLambda(
    private val argCount: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (argCount) {
        1 -> {
            // A first argument that is not a Scope throws ClassCastException.
            val scope = p1 as Scope
            // Each scope.get() takes its type from the constructor parameter, so a missing
            // definition fails here.
            KeywordsInteractorImpl(
                repository = scope.get(),
                appPreferences = scope.get(),
                remoteConfigDataSource = scope.get(),
                subtypeManager = scope.get(),
            )
        }
        else -> {
            val scope = p1 as Scope
            // Every dependency comes from the same scope, so the view model gets whatever that
            // scope provides.
            GarmeLixViewModel(
                dispatchers = scope.get(),
                garmeLixInteractor = scope.get(),
                appendLocaleToUrlUseCase = scope.get(),
                webViewEventInteractor = scope.get(),
                analytic = scope.get(),
                billingInteractor = scope.get(),
                adsInteractor = scope.get(),
                appPreferenceStorage = scope.get(),
                exceptionsEmitter = scope.get(),
                resourceProvider = scope.get(),
                rewardedVideoInteractor = scope.get(),
                purchaseInteractor = scope.get(),
                markOnboardingShown = scope.get(),
                coinsInteractor = scope.get(),
            )
        }
    }
}
