/*
 * Binds the fragment_web_view layout: a ConstraintLayout root with a toolbar, a title text view
 * and a WebView, held in final fields. The inflate overloads create the tree and pass it to bind.
 * bind finds each view by id and throws on the first that is absent, so a returned binding has all
 * three views. No other state is kept.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_web_view layout: its root and the views with ids that the code uses.
 */
public final class WebViewBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.toolbar, while the other two fields come from snake_case ids,
     * toolbar_title_web_view and web_view. Search the layout by those ids, not by the field names.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitleWebView;

    @NonNull
    public final WebView webView;

    /**
     * Stores the arguments unchecked. Only instances from bind are guaranteed to hold non-null
     * views.
     */
    public WebViewBinding(@NonNull ConstraintLayout rootView, Toolbar toolbar, TextView toolbarTitleWebView, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitleWebView = toolbarTitleWebView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, using parent only for layout params. The root is added
        // afterwards when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Checked in the order toolbar, toolbar_title_web_view, web_view, and only the first
        // missing id is reported. The root is cast to ConstraintLayout after all three are found.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        TextView toolbarTitleWebView = (TextView) ViewFinder.findChildView(R.id.toolbar_title_web_view, rootView);
        if (toolbarTitleWebView == null) {
            throw missingView(rootView, R.id.toolbar_title_web_view);
        }
        WebView webView = (WebView) ViewFinder.findChildView(R.id.web_view, rootView);
        if (webView == null) {
            throw missingView(rootView, R.id.web_view);
        }
        return new WebViewBinding((ConstraintLayout) rootView, toolbar, toolbarTitleWebView, webView);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
