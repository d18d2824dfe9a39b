/*
 * Holds a single final reference to a KeyboardThemeEditorFragment, set once in the constructor.
 */
package app.keyboard.editor;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorFragment;

public final class KeyboardThemeEditorHolder {
  public final KeyboardThemeEditorFragment fragment;

  public KeyboardThemeEditorHolder(KeyboardThemeEditorFragment fragment) {
    this.fragment = fragment;
  }
}
