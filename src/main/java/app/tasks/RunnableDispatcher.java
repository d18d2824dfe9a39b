/*
 * A Runnable that chooses its work by kind. Kind 0 hands target and argument to
 * ActionHolder.ActionCallback.handle. Any other kind moves the theme setup pager to the page at
 * the InstallSection's ordinal.
 */
package app.tasks;

import android.util.LongSparseArray;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment;

import app.theme.setup.InstallSection;

public final class RunnableDispatcher implements Runnable {

  public final int kind;
  public final Object target;
  public final Object argument;

  public RunnableDispatcher(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          ActionHolder.ActionCallback.handle((ActionHolder) target, (LongSparseArray) argument);
          break;
        }
      default:
        // target and argument are cast without checks, so a kind paired with the wrong objects
        // fails with ClassCastException when run.
        ThemeSetupFragment fragment = (ThemeSetupFragment) target;
        InstallSection section = (InstallSection) argument;
        fragment.getBinding15().pager.selectPage(section.ordinal(), false);
        break;
    }
  }
}
