/*
 * Shows the splash screen, subscribes to the Koin-provided SplashScreenViewModel once the view
 * exists, and turns each NavigationEffect it emits into an action. Navigation effects go to
 * routine functions, each started in the fragment's lifecycleScope with the effect and the
 * fragment itself. A ShowProgress effect instead makes the progress bar visible directly. onStop
 * hides the bar again, so the bar shows only from a ShowProgress effect until the next stop.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.UiEventObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentSplashScreenBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.NavigationEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.SplashEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.AppNavigator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashFragment : BaseFragment(), UiEventObserver {
    companion object {
        /**
         * Visibility given to the progress bar on stop; GONE also removes it from layout.
         */
        private const val DEFAULT_STATE = View.GONE
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        return FragmentSplashScreenBinding.inflate(inflater, container, false)
    }

    private val viewModel by viewModel<SplashScreenViewModel>()

    /**
     * Resolved from Koin as soon as the fragment instance is built, not lazily on first use.
     */
    private val navigator: AppNavigator = get()


    override fun onStop() {
        super.onStop()
        (binding as FragmentSplashScreenBinding?)?.progressBar?.visibility = DEFAULT_STATE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("init SplashScreenViewModel")
        // Every effect the view model emits is routed through onNavEvent, with the view's
        // lifecycle owner as the scope of the subscription.
        viewModel.observe(viewLifecycleOwner) { onNavEvent(it) }
    }

    private fun onNavEvent(navEffect: NavigationEffect) {
        // Effects are checked in this order, and one matching none of the types is ignored; the
        // routines run in the fragment's lifecycleScope, so they are cancelled if the fragment is
        // destroyed.
        if (navEffect is SplashEffect.NavigateToHome) {
            lifecycleScope.launch {
                HomeNavigationRoutine(
                    navEffect,
                    fragment = this@SplashFragment
                )
            }
        } else if (navEffect is SplashEffect.NavigateToOnboarding) {
            lifecycleScope.launch {
                OnboardingNavigationRoutine(
                    navEffect,
                    fragment = this@SplashFragment
                )
            }
        } else if (navEffect is SplashEffect.NavigateToStories) {
            lifecycleScope.launch {
                StoriesNavigationRoutine(
                    navEffect,
                    fragment = this@SplashFragment
                )
            }
        } else if (navEffect is SplashEffect.NavigateToFonts) {
            lifecycleScope.launch {
                FontsNavigationRoutine(
                    navEffect,
                    fragment = this@SplashFragment
                )
            }
        } else if (navEffect is SplashEffect.ShowProgress) {
            (binding as FragmentSplashScreenBinding?)?.progressBar?.visibility = View.VISIBLE
        } else if (navEffect is SplashEffect.NavigateToError) {
            // Unlike the branches that launch routines, ShowProgress above changes the view
            // synchronously and returns.
            lifecycleScope.launch {
                ErrorNavigationRoutine(
                    navEffect,
                    fragment = this@SplashFragment
                )
            }
        }
    }
}
