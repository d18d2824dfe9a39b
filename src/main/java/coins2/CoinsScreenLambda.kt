package coins2

import androidx.compose.runtime.Composer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

import app.coins.CoinsScreen

import keywords.KeywordsInteractorImpl
import org.koin.core.scope.Scope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.model.GetCoinsItemUi

/**
 * 0: coins screen content, 1: keywords interactor factory, otherwise: HTML banner view model.
 */
class CoinsScreenLambda(
    private val argCount: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (argCount) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The low two bits of changed decide whether the content runs. Otherwise composer.n()
            // is called and nothing is built.
            if (composer.E(changed and 1, (changed and 3) != 2)) {
                // Rendering stops with IllegalStateException when no owner is found.
                val owner = m5.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners without a default factory get CreationExtras.Empty, so view model
                // creation still has extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val koinScope = t60.e_2.a(composer)
                val viewModel = k70.a_2.a(
                    CoinsViewModel::class, owner.viewModelStore, extras, null, koinScope, null
                ) as CoinsViewModel
                val state = androidx.compose.runtime.i_2.a(viewModel.stateFlow, composer).value
                val empty = Composer.Empty

                // A reference is rebuilt only when the check on the view model reports a change or
                // the slot still holds Composer.Empty. Otherwise the stored one is reused. The
                // same pattern repeats for each callback below.
                val backChanged = composer.M(viewModel)
                var onBackIconClick: Any? = composer.K()
                if (backChanged || onBackIconClick === empty) {
                    val reference = viewModel::onBackIconClick
                    composer.F(reference)
                    onBackIconClick = reference
                }

                val itemChanged = composer.M(viewModel)
                var onItemClick: Any? = composer.K()
                if (itemChanged || onItemClick === empty) {
                    val reference = viewModel::onItemClick
                    composer.F(reference)
                    onItemClick = reference
                }

                val alarmChanged = composer.M(viewModel)
                var onDailyGiftTimeAlarm: Any? = composer.K()
                if (alarmChanged || onDailyGiftTimeAlarm === empty) {
                    val reference = viewModel::onDailyGiftTimeAlarm
                    composer.F(reference)
                    onDailyGiftTimeAlarm = reference
                }

                CoinsScreen.content(
                    state,
                    onBackIconClick as () -> Unit,
                    onItemClick as (GetCoinsItemUi) -> Unit,
                    onDailyGiftTimeAlarm as () -> Unit,
                    composer,
                    8
                )
            } else {
                composer.n()
            }
            Unit
        }
        1 -> {
            val scope = p1 as Scope
            // Each dependency is resolved from the scope by the type of its constructor parameter.
            KeywordsInteractorImpl(
                fontRepository = scope.get(),
                contentDao = scope.get(),
                remoteConfigDataSource = scope.get(),
                imeSessionState = scope.get(),
            )
        }
        else -> {
            val scope = p1 as Scope
            GarmeLixViewModel(
                moduleProvider = scope.get(),
                bannerController = scope.get(),
                urlUtils = scope.get(),
                eventSource = scope.get(),
                analyticsTracker = scope.get(),
                sessionManager = scope.get(),
                adHost = scope.get(),
                contentDao = scope.get(),
                exceptionObserver = scope.get(),
                resourceProvider = scope.get(),
                storage = scope.get(),
                settingsRequestSource = scope.get(),
                inputProcessor = scope.get(),
                screenController = scope.get(),
            )
        }
    }
}
