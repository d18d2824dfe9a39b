/*
 * Builds typed references to the views of the fragment_keyboard_settings_languages layout, whose
 * root must be a LinearLayout. Both inflate overloads pass the new tree to bind, which finds the
 * toolbar card and the language list by id, or throws a NullPointerException naming the first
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
 * Binding of the fragment_keyboard_settings_languages layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardSettingsLanguagesBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppToolbarCard appToolbar;

    @NonNull
    public final RecyclerView rvLanguageList;

    public FragmentKeyboardSettingsLanguagesBinding(@NonNull LinearLayout rootView, AppToolbarCard appToolbar, RecyclerView rvLanguageList) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.rvLanguageList = rvLanguageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardSettingsLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardSettingsLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; any attach is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_keyboard_settings_languages, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardSettingsLanguagesBinding bind(@NonNull View rootView) {
        // appToolbar is checked first, so a layout missing both ids reports appToolbar and never
        // reaches the rvLanguageList check.
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        RecyclerView rvLanguageList = (RecyclerView) ViewFinder.findChildView(R.id.rvLanguageList, rootView);
        if (rvLanguageList == null) {
            throw missingView(rootView, R.id.rvLanguageList);
        }
        // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
        // only after both ids were found.
        return new FragmentKeyboardSettingsLanguagesBinding((LinearLayout) rootView, appToolbar, rvLanguageList);
    }

    /**
     * Returned, not thrown, so callers write throw missingView(...); the message names the id as
     * package:id/name text.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
