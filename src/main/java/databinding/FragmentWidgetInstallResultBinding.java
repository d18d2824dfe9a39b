/*
 * Gives typed access to the widget install result screen under a ScrollView root: a frame
 * container, two images and two text views. inflate builds the layout and passes the root to bind,
 * which requires all five ids before it creates the binding. The constructor itself stores
 * whatever it is given. Callers place getRoot() in their screen and work with the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_widget_install_result layout: its root and the views with ids that the code uses.
 */
public final class FragmentWidgetInstallResultBinding implements LayoutBinding {
    /**
     * Kept private and exposed through getRoot(), which returns it as a ScrollView rather than a
     * plain View.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FrameLayout flNativeAdContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivInstalledPreview;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvButtonClose;

    /**
     * No null checks here; only bind guarantees that each field holds a view.
     */
    public FragmentWidgetInstallResultBinding(@NonNull ScrollView rootView, FrameLayout flNativeAdContainer, ImageView ivClose, ImageView ivInstalledPreview, TextView tvDone, TextView tvButtonClose) {
        this.rootView = rootView;
        this.flNativeAdContainer = flNativeAdContainer;
        this.ivClose = ivClose;
        this.ivInstalledPreview = ivInstalledPreview;
        this.tvDone = tvDone;
        this.tvButtonClose = tvButtonClose;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWidgetInstallResultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without its XML layout params and unattached, so the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentWidgetInstallResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build the root's layout params; attaching
        // happens below through addView.
        View root = inflater.inflate(R.layout.fragment_widget_install_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentWidgetInstallResultBinding bind(@NonNull View rootView) {
        // A view of another class under this id throws ClassCastException from the cast before the
        // null check.
        FrameLayout flNativeAdContainer = (FrameLayout) ViewFinder.findChildView(R.id.flNativeAdContainer, rootView);
        if (flNativeAdContainer == null) {
            throw missingView(rootView, R.id.flNativeAdContainer);
        }
        ImageView ivClose = (ImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        ImageView ivInstalledPreview = (ImageView) ViewFinder.findChildView(R.id.ivInstalledPreview, rootView);
        if (ivInstalledPreview == null) {
            throw missingView(rootView, R.id.ivInstalledPreview);
        }
        TextView tvDone = (TextView) ViewFinder.findChildView(R.id.tvDone, rootView);
        if (tvDone == null) {
            throw missingView(rootView, R.id.tvDone);
        }
        TextView tvButtonClose = (TextView) ViewFinder.findChildView(R.id.tvButtonClose, rootView);
        if (tvButtonClose == null) {
            throw missingView(rootView, R.id.tvButtonClose);
        }
        // Casting rootView needs the layout's ScrollView root; any other view fails here after the
        // five lookups succeed.
        return new FragmentWidgetInstallResultBinding((ScrollView) rootView, flNativeAdContainer, ivClose, ivInstalledPreview, tvDone, tvButtonClose);
    }

    /**
     * The message carries the id's resource name, so a missing tvButtonClose reads as a name
     * ending in id/tvButtonClose.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
