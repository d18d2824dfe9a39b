/*
 * A click listener that forwards any click to the coins view model's onGetCoinsClicked and ignores
 * the clicked view.
 */
package app.catalog.ui;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment;

import app.keyboard.event.ToolbarCoinsBalanceViewModel;

import kotlin.Lazy;

public final class CatalogRefreshClickListener implements View.OnClickListener {

  public final CatalogTabsContainerTabFragment fragment;

  public CatalogRefreshClickListener(CatalogTabsContainerTabFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * coinsViewModel is held as a kotlin Lazy, so the first click may create the view model; its
   * value is cast to ToolbarCoinsBalanceViewModel.
   */
  @Override
  public final void onClick(View view) {
    ((ToolbarCoinsBalanceViewModel) ((Lazy) fragment.coinsViewModel).getValue()).onGetCoinsClicked();
  }
}
