/*
 * Handles clicks on the font header. Every click toggles the fonts menu. Only when the menu was
 * closed before the click does it also record a KbFontsMenuTappedEvent for FontSet.FONTS.
 */
package app.fontheader;

import android.view.View;

import fontanalytics.KbFontsMenuTappedEvent;

import app.theme.source.FontSet;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView;

import font.header.presenter.FontHeaderPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontHeaderClickHandler implements Function1<View, Unit> {
    public final FontHeaderView fontHeaderView;

    public FontHeaderClickHandler(FontHeaderView fontHeaderView) {
        this.fontHeaderView = fontHeaderView;
    }

    @Override
    public final Unit invoke(View view) {
        FontHeaderView fontHeaderView = this.fontHeaderView;
        if (!fontHeaderView.isFontsMenuOpen) {
            FontHeaderPresenter fontHeaderPresenter = fontHeaderView.presenter;
            // With no presenter attached, the analytics event is skipped but the menu still
            // toggles.
            if (fontHeaderPresenter != null) {
                FontSet fontSet = FontSet.FONTS;
                fontHeaderPresenter.analyticInteractor.trackEvent(new KbFontsMenuTappedEvent(fontSet));
            }
        }
        // Runs after the isFontsMenuOpen check, so that check sees the menu state from before this
        // click.
        fontHeaderView.toggleFontsMenu();
        return Unit.INSTANCE;
    }
}
