/*
 * On click, paints a stored TextView green and, when the host activity is a WidgetService, calls
 * its enable method.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen;

import android.view.View;

import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.sdk.widget.WidgetService;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;


public final class GreenHighlightClickListener implements View.OnClickListener {
    public final TextView view;
    public final GarmeLixFragment fragment;

    public GreenHighlightClickListener(TextView appCompatTextView, GarmeLixFragment fragment) {
        this.view = appCompatTextView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GarmeLixFragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is detached, so the click
        // must arrive while it is attached.
        int color = ContextCompat.getColor(fragment.requireContext(), R.color.font_green);
        // Colors the TextView given to the constructor, not the clicked view passed to onClick.
        this.view.setBackgroundColor(color);
        FragmentActivity activity = fragment.getActivity();
        // A null activity, or one of any other type, skips enable and leaves only the color
        // change.
        WidgetService webView = activity instanceof WidgetService ? (WidgetService) activity : null;
        if (webView != null) {
            webView.enable();
        }
    }
}
