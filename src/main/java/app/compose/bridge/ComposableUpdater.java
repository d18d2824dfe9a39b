/*
 * Captures the arguments of one TextComposable.render call so the composition can re-run it later
 * with the same label, modifier, style, index, enabled flag and masks. The Integer supplied by the
 * runtime on invoke is ignored.
 */
package app.compose.bridge;

import androidx.compose.runtime.Composer;

import app.compose.keygen.SnapshotStateChangeNotifier;

import app.compose.modifier.ModifierSpec;

import app.definitions.TextStyle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2<Composer, Integer, Unit> {

  public final String label;
  public final ModifierSpec modifier;
  public final TextStyle2 style;
  public final int index;
  public final boolean enabled;
  public final int mask;
  public final int changed;
  public final int changedTwo;

  public ComposableUpdater(
      String label,
      ModifierSpec modifier,
      TextStyle2 style,
      int index,
      boolean enabled,
      int mask,
      int changed,
      int changedTwo) {
    this.label = label;
    this.modifier = modifier;
    this.style = style;
    this.index = index;
    this.enabled = enabled;
    this.mask = mask;
    this.changed = changed;
    this.changedTwo = changedTwo;
  }

  @Override
  public final Unit invoke(Composer composer, Integer integer) {
    // Sets the lowest bit of changedTwo, runs it through updateChangedFlags and passes the result
    // to render as its last argument, following the Compose restart-lambda pattern; changed is
    // passed through as stored.
    int androidxComposeRuntimeChanged = SnapshotStateChangeNotifier.updateChangedFlags(changedTwo | 1);
    TextComposable.render(
        label, modifier, style, index, enabled, mask, changed, composer, androidxComposeRuntimeChanged);
    return Unit.INSTANCE;
  }
}
