/*
 * Holds a frame root, a progress bar, a title and a web view so callers reach them as fields. The
 * constructor only stores them, and getRoot returns the FrameLayout.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final WebView webView;

    public WebViewBinding(
        @NonNull FrameLayout root,
        @NonNull ProgressBar progressBar,
        @NonNull AppCompatTextView titleView,
        @NonNull WebView webView
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }

    /**
     * @return the root {@link FrameLayout} of this binding.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the stored root field itself each time.
        return root;
    }
}
