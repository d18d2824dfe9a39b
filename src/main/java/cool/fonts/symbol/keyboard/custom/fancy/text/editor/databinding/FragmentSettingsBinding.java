/*
 * Binds the fragment_settings tree: a LinearLayout root holding a RecyclerView and an
 * AppToolbarCard. inflate creates the tree unattached during inflation and passes it to bind,
 * which checks both ids before constructing the binding. The fields are final.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_settings layout: its root and the views with ids that the code uses.
 */
public final class FragmentSettingsBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView settingsList;

    /**
     * AppToolbarCard is this app's own view type. bind casts straight to it, so the layout must
     * use that class under the appToolbar id.
     */
    @NonNull
    public final AppToolbarCard appToolbar;

    /**
     * Stores the two views without checks. Non-null fields are guaranteed only for objects built
     * by bind.
     */
    public FragmentSettingsBinding(@NonNull LinearLayout rootView, RecyclerView settingsList, AppToolbarCard appToolbar) {
        this.rootView = rootView;
        this.settingsList = settingsList;
        this.appToolbar = appToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // settingsList is checked first. If both views are missing, the message names settingsList
        // only.
        RecyclerView settingsList = (RecyclerView) ViewFinder.findChildView(R.id.settingsList, rootView);
        if (settingsList == null) {
            throw missingView(rootView, R.id.settingsList);
        }
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        // The root must be a LinearLayout; any other root fails this cast.
        return new FragmentSettingsBinding((LinearLayout) rootView, settingsList, appToolbar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
