package app.catalog.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment;

import app.ui.binding2.MainScreenBinding;

public final class CatalogTabToggleListener implements MaterialButtonToggleGroup.b_2 {

  public final MainScreenBinding tabs;
  public final CatalogTabsContainerTabFragment fragment;

  public CatalogTabToggleListener(
      MainScreenBinding tabs, CatalogTabsContainerTabFragment fragment) {
    this.tabs = tabs;
    this.fragment = fragment;
  }

  @Override
  public final void a(int checkedId, boolean isChecked) {
    // Both the checked and the unchecked button pass through here, so each gets its typeface
    // updated.
    TextView viewById = tabs.toggleGroup.findViewById(checkedId);
    viewById.setTypeface(isChecked ? fragment.boldTypeface : Typeface.DEFAULT);

    // Only the newly checked button selects a tab; an unknown id changes the typeface but selects
    // nothing.
    if (!isChecked) {
      return;
    }
    if (checkedId == R.id.buttonIcons) {
      fragment.getCatalogViewModel().selectTab(CatalogTab.ICONS);
    } else if (checkedId == R.id.buttonThemes) {
      fragment.getCatalogViewModel().selectTab(CatalogTab.THEMES);
    } else if (checkedId == R.id.buttonWidgets) {
      fragment.getCatalogViewModel().selectTab(CatalogTab.WIDGETS);
    }
  }
}
