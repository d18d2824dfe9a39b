/*
 * Builds typed references to the views of the fragment_keyboard_settings_list layout, whose root
 * must be a LinearLayout. Both inflate overloads hand the new tree to bind, which finds the
 * settings list and the toolbar card by id, or throws a NullPointerException naming the first
 * absent id.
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
 * Binding of the fragment_keyboard_settings_list layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardSettingsListBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSettingOptions;

    @NonNull
    public final AppToolbarCard appToolbar;

    /**
     * No checks here; only objects built by bind are sure to have non-null fields.
     */
    public FragmentKeyboardSettingsListBinding(@NonNull LinearLayout rootView, RecyclerView rvSettingOptions, AppToolbarCard appToolbar) {
        this.rootView = rootView;
        this.rvSettingOptions = rvSettingOptions;
        this.appToolbar = appToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardSettingsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; the optional attach is done
        // by hand below.
        View root = inflater.inflate(R.layout.fragment_keyboard_settings_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here, before
            // any lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardSettingsListBinding bind(@NonNull View rootView) {
        // rvSettingOptions is checked before appToolbar, so a layout missing both reports
        // rvSettingOptions.
        RecyclerView rvSettingOptions = (RecyclerView) ViewFinder.findChildView(R.id.rvSettingOptions, rootView);
        if (rvSettingOptions == null) {
            throw missingView(rootView, R.id.rvSettingOptions);
        }
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
        // after both lookups succeed.
        return new FragmentKeyboardSettingsListBinding((LinearLayout) rootView, rvSettingOptions, appToolbar);
    }

    /**
     * Returned rather than thrown so call sites read throw missingView(...); the message gives the
     * id as package:id/name text.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
