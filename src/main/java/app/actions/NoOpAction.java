package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No operation action that takes no input and only returns Unit.
 */
public final class NoOpAction implements Function0<Unit> {
  @Override
  public final Unit invoke() {
    // Returns the shared Unit singleton, never null, and has no side effects.
    return Unit.INSTANCE;
  }
}
