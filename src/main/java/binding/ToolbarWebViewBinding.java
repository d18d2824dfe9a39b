/*
 * Gives direct field access to the views of a layout with a toolbar, an icon, a progress bar, a
 * title, a subtitle and a web view. The constructor stores the given views unchanged. getRoot
 * exposes the ConstraintLayout to code that works with any ViewBinding.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarWebViewBinding implements ViewBinding {
    /**
     * The same object getRoot returns, typed as ConstraintLayout for callers that need
     * layout-specific methods.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final WebView webView;

    public ToolbarWebViewBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView icon,
        @NonNull ProgressBar progressBar,
        @NonNull Toolbar toolbar,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView subtitleView,
        @NonNull WebView webView
    ) {
        this.root = root;
        this.icon = icon;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.webView = webView;
    }

    /**
     * @return the root {@link ConstraintLayout} of this binding.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the stored field itself, not a copy or a lookup, so repeated calls yield the
        // same view.
        return root;
    }
}
