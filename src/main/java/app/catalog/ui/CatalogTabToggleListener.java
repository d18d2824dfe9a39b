/*
 * Reacts to state changes in the catalog toggle group. The button whose state changed gets the
 * fragment's bold typeface when checked and the default typeface when unchecked. A newly checked
 * Icons, Themes or Widgets button also selects the matching CatalogTab in the catalog view model.
 */
package app.catalog.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentCatalogTabsContainerTabBinding;

public final class CatalogTabToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

  public final FragmentCatalogTabsContainerTabBinding tabs;
  public final CatalogTabsContainerTabFragment fragment;

  public CatalogTabToggleListener(
      FragmentCatalogTabsContainerTabBinding tabs, CatalogTabsContainerTabFragment fragment) {
    this.tabs = tabs;
    this.fragment = fragment;
  }

  @Override
  public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    // The changed button is looked up by checkedId inside the toggle group, so the id must belong
    // to a child of that group.
    TextView viewById = tabs.toggleButtonGroup.findViewById(checkedId);
    viewById.setTypeface(isChecked ? fragment.boldTypeface : Typeface.DEFAULT);

    // Uncheck events only restyle the button; checked ids other than the three buttons restyle but
    // select no tab.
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
