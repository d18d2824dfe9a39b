/*
 * Gives typed access to the wallpaper setup-mode dialog's three option text views and its
 * LinearLayout root. The inflate overloads create the views from the layout resource and hand the
 * root to bind, which looks up every id with ViewFinder and either builds the binding or throws.
 * The constructor only stores what it receives. Callers read the public fields and show getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the dialog_fragment_theme_wallpaper_setup_mode layout: its root and the views with ids that the code uses.
 */
public final class DialogFragmentThemeWallpaperSetupModeBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView optionBoth;

    @NonNull
    public final TextView optionHomeScreen;

    @NonNull
    public final TextView optionLockScreen;

    /**
     * Does no checks of its own; views that come through bind are all non-null.
     */
    public DialogFragmentThemeWallpaperSetupModeBinding(@NonNull LinearLayout rootView, TextView optionBoth, TextView optionHomeScreen, TextView optionLockScreen) {
        this.rootView = rootView;
        this.optionBoth = optionBoth;
        this.optionHomeScreen = optionHomeScreen;
        this.optionLockScreen = optionLockScreen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentThemeWallpaperSetupModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params from the XML are dropped and nothing is
        // attached, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static DialogFragmentThemeWallpaperSetupModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; attaching is left to the next step, so
        // the root is added at most once.
        View root = inflater.inflate(R.layout.dialog_fragment_theme_wallpaper_setup_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static DialogFragmentThemeWallpaperSetupModeBinding bind(@NonNull View rootView) {
        // The cast follows the layout's declared view class; a view of another class under this id
        // fails with ClassCastException, not the missing-view error.
        TextView optionBoth = (TextView) ViewFinder.findChildView(R.id.optionBoth, rootView);
        if (optionBoth == null) {
            throw missingView(rootView, R.id.optionBoth);
        }
        TextView optionHomeScreen = (TextView) ViewFinder.findChildView(R.id.optionHomeScreen, rootView);
        if (optionHomeScreen == null) {
            throw missingView(rootView, R.id.optionHomeScreen);
        }
        TextView optionLockScreen = (TextView) ViewFinder.findChildView(R.id.optionLockScreen, rootView);
        if (optionLockScreen == null) {
            throw missingView(rootView, R.id.optionLockScreen);
        }
        return new DialogFragmentThemeWallpaperSetupModeBinding((LinearLayout) rootView, optionBoth, optionHomeScreen, optionLockScreen);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
