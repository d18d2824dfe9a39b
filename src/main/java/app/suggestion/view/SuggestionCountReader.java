/*
 * Zero-argument callback that reads SuggestionView.SELECTED_LEFT into a local and always returns
 * Unit, producing no other result.
 */
package app.suggestion.view;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SuggestionCountReader implements Function0 {
    @Override
    public final Object invoke() {
        int selectedLeft = SuggestionView.SELECTED_LEFT;
        return Unit.INSTANCE;
    }
}
