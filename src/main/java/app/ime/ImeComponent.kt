/*
 * Groups, behind one object, the service, presenters, controllers, settings view model and
 * analytics tracker that keyboard code needs. An implementation can also serve wherever androidx
 * needs a lifecycle, view-model store or saved-state registry owner, so view models and saved
 * state can be scoped to it.
 */
package app.ime

import android.inputmethodservice.InputMethodService
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import ads.AdBannerController
import analytics.interactor.AnalyticsTracker
import app.keyboard.session.KeyboardInputListener
import app.keyboard.session.KeyboardSessionController
import app.symbols.presentation.SymbolsKeyboardPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SettingsViewModel
import font.header.presenter.FontHeaderPresenter
import welrivia.presenter.StickerFontHeaderPresenter

/**
 * Single access point for the keyboard's presenters, controllers, settings and analytics tracker.
 * It also extends LifecycleOwner, ViewModelStoreOwner and SavedStateRegistryOwner.
 */
interface ImeComponent : LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    fun getInputMethodService(): InputMethodService
    /**
     * Despite the getter name, the returned object is the symbols keyboard presenter.
     */
    fun getAppearanceConfig(): SymbolsKeyboardPresenter
    /**
     * The returned object is the ad banner controller.
     */
    fun getInputHandler(): AdBannerController
    fun getStickerFontHeaderPresenter(): StickerFontHeaderPresenter
    fun getInputListener(): KeyboardInputListener
    fun getFontHeaderPresenter(): FontHeaderPresenter
    fun getSessionController(): KeyboardSessionController
    fun getSettingsViewModel(): SettingsViewModel
    fun getAnalyticsTracker(): AnalyticsTracker
}
