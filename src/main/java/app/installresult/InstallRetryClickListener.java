/*
 * Click listener for a WidgetInstallResultFragment. Each click asks the Navigator bound to that
 * fragment to navigate back, and the clicked view is not used.
 */
package app.installresult;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.installresult.WidgetInstallResultFragment;
import navigation.Navigator;

public final class InstallRetryClickListener implements View.OnClickListener {
    public final WidgetInstallResultFragment fragment;

    public InstallRetryClickListener(WidgetInstallResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WidgetInstallResultFragment.Companion companion = WidgetInstallResultFragment.Companion;
        Navigator.Companion.from(this.fragment).navigateBack();
    }
}
