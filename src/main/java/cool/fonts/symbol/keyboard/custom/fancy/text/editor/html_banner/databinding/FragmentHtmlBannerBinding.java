/*
 * Binds the HTML banner layout, giving typed access to its web views, progress bar, toolbar with
 * back icon and debug text views. inflate creates the layout, adds it to parent only when asked,
 * and passes its root to bind. bind looks up eight required ids in a fixed order and throws a
 * NullPointerException naming the first missing one; each found view is cast to its field's type,
 * so a view of another class under an id throws ClassCastException instead. The root has to be a
 * LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_html_banner layout: its root and the views with ids that the code uses.
 */
public final class FragmentHtmlBannerBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Two WebView fields come from two ids, webview and webView; each is looked up on its own and
     * both are required.
     */
    @NonNull
    public final WebView webview;

    @NonNull
    public final TextView tvDebug;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed as the AppCompat Toolbar, so the toolbar id must hold that widget or a subclass of it.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvDebugEea;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView tvDebugInfo;

    public FragmentHtmlBannerBinding(@NonNull LinearLayout rootView, WebView webview, TextView tvDebug, ProgressBar progress, Toolbar toolbar, AppCompatImageView ivBack, TextView tvDebugEea, WebView webView, TextView tvDebugInfo) {
        this.rootView = rootView;
        this.webview = webview;
        this.tvDebug = tvDebug;
        this.progress = progress;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvDebugEea = tvDebugEea;
        this.webView = webView;
        this.tvDebugInfo = tvDebugInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHtmlBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached, with no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentHtmlBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView gives the same result as attaching,
        // while still using parent for layout params.
        View root = inflater.inflate(R.layout.fragment_html_banner, parent, false);
        if (attachToParent) {
            // A null parent here throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentHtmlBannerBinding bind(@NonNull View rootView) {
        // Lookups run one after another and stop at the first null, so only that missing id is
        // reported.
        WebView webview = (WebView) ViewFinder.findChildView(R.id.webview, rootView);
        if (webview == null) {
            throw missingView(rootView, R.id.webview);
        }
        TextView tvDebug = (TextView) ViewFinder.findChildView(R.id.tvDebug, rootView);
        if (tvDebug == null) {
            throw missingView(rootView, R.id.tvDebug);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildView(R.id.ivBack, rootView);
        if (ivBack == null) {
            throw missingView(rootView, R.id.ivBack);
        }
        TextView tvDebugEea = (TextView) ViewFinder.findChildView(R.id.tvDebugEea, rootView);
        if (tvDebugEea == null) {
            throw missingView(rootView, R.id.tvDebugEea);
        }
        WebView webView = (WebView) ViewFinder.findChildView(R.id.webView, rootView);
        if (webView == null) {
            throw missingView(rootView, R.id.webView);
        }
        TextView tvDebugInfo = (TextView) ViewFinder.findChildView(R.id.tvDebugInfo, rootView);
        if (tvDebugInfo == null) {
            throw missingView(rootView, R.id.tvDebugInfo);
        }
        // The root cast fails with ClassCastException unless the layout's root is a LinearLayout.
        return new FragmentHtmlBannerBinding((LinearLayout) rootView, webview, tvDebug, progress, toolbar, ivBack, tvDebugEea, webView, tvDebugInfo);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The message reads Missing required view with ID: followed by the id's package:type/entry
        // name.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
