/*
 * A nullary action whose result depends on kind: kind 0 reads SingletonHolder.instance and returns
 * null, while any other kind reads SuggestionView.DEFAULT_VALUE and returns Unit.INSTANCE.
 */
package app.compose.bridge;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView;

import app.compose.keygen.SingletonSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChoiceAction implements Function0<Unit> {

  /**
   * Fixed at construction; only 0 is singled out, and every other value takes the default branch.
   */
  public final int kind;

  public ChoiceAction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0:
        SingletonSource source = SingletonHolder.instance;
        return null;
      default:
        int defaultHeight = SuggestionView.DEFAULT_VALUE;
        return Unit.INSTANCE;
    }
  }
}
