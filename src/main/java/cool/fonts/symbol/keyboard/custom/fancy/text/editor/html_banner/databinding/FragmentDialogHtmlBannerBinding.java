/*
 * Binds the dialog form of the HTML banner layout so its views are reached as typed fields.
 * inflate builds the layout, optionally adds it to parent, and hands the root to bind, which finds
 * tvDebug, webView, progress and webview by id in that order and throws a NullPointerException
 * naming the first id not found. The root is cast to LinearLayout.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_dialog_html_banner layout: its root and the views with ids that the code uses.
 */
public final class FragmentDialogHtmlBannerBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDebug;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progress;

    /**
     * Bound from the id webview, a separate id from webView above; both must be present in the
     * layout for bind to succeed.
     */
    @NonNull
    public final WebView webview;

    public FragmentDialogHtmlBannerBinding(@NonNull LinearLayout rootView, TextView tvDebug, WebView webView, ProgressBar progress, WebView webview) {
        this.rootView = rootView;
        this.tvDebug = tvDebug;
        this.webView = webView;
        this.progress = progress;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogHtmlBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentDialogHtmlBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's layout params even when not attaching; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dialog_html_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentDialogHtmlBannerBinding bind(@NonNull View rootView) {
        // Each lookup that returns null ends binding at once, so later views are not searched.
        TextView tvDebug = (TextView) ViewFinder.findChildView(R.id.tvDebug, rootView);
        if (tvDebug == null) {
            throw missingView(rootView, R.id.tvDebug);
        }
        WebView webView = (WebView) ViewFinder.findChildView(R.id.webView, rootView);
        if (webView == null) {
            throw missingView(rootView, R.id.webView);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        WebView webview = (WebView) ViewFinder.findChildView(R.id.webview, rootView);
        if (webview == null) {
            throw missingView(rootView, R.id.webview);
        }
        // Fails with ClassCastException when the layout's root is not a LinearLayout.
        return new FragmentDialogHtmlBannerBinding((LinearLayout) rootView, tvDebug, webView, progress, webview);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The message carries the id's full resource name from getResourceName, in
        // package:type/entry form.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
