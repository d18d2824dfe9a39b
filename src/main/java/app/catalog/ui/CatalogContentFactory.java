/*
 * On each invoke, returns the parent fragment of the given catalog tab fragment;
 * requireParentFragment throws IllegalStateException when that fragment has no parent.
 */
package app.catalog.ui;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment;

import kotlin.jvm.functions.Function0;

public final class CatalogContentFactory implements Function0<Object> {

  public final CatalogTabsContainerTabFragment fragment;

  public CatalogContentFactory(CatalogTabsContainerTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return fragment.requireParentFragment();
  }
}
