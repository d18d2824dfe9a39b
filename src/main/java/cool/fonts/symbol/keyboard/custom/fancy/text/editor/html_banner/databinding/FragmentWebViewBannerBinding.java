package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_web_view_banner layout: its root and the views with ids that the code uses.
 */
public final class FragmentWebViewBannerBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout webViewContainer;

    public FragmentWebViewBannerBinding(@NonNull LinearLayout rootView, FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentWebViewBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentWebViewBannerBinding bind(@NonNull View rootView) {
        FrameLayout webViewContainer = (FrameLayout) ViewFinder.findChildView(R.id.webViewContainer, rootView);
        if (webViewContainer == null) {
            throw missingView(rootView, R.id.webViewContainer);
        }
        return new FragmentWebViewBannerBinding((LinearLayout) rootView, webViewContainer);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
