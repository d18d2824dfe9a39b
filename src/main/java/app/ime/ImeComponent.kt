package app.ime

import android.inputmethodservice.InputMethodService
import androidx.lifecycle.b1_2
import androidx.lifecycle.v_2
import ads.AdBannerController
import analytics.interactor.AnalyticsTracker
import app.keyboard.session.KeyboardInputListener
import app.keyboard.session.KeyboardSessionController
import app.symbols.presentation.SymbolsKeyboardPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SettingsViewModel
import font.header.presenter.FontHeaderPresenter
import j6.h_2
import welrivia.presenter.WelriViaHeaderPresenter

/**
 * Single access point for the keyboard's presenters, controllers, settings and analytics tracker.
 * It also extends v_2, b1_2 and h_2.
 */
interface ImeComponent : v_2, b1_2, h_2 {
    fun getInputMethodService(): InputMethodService
    fun getAppearanceConfig(): SymbolsKeyboardPresenter
    fun getInputHandler(): AdBannerController
    fun getThemeProvider(): WelriViaHeaderPresenter
    fun getInputListener(): KeyboardInputListener
    fun getLifecycleOwner(): FontHeaderPresenter
    fun getKeyboardLayout(): KeyboardSessionController
    fun getSettings(): SettingsViewModel
    fun getUsageTracker(): AnalyticsTracker
}
