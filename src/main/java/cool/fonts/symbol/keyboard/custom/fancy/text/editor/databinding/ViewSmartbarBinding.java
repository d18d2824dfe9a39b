/*
 * Binds the view_smartbar layout: a LinearLayout root holding two dividers, four image views, a
 * MaterialButton and a RecyclerView, each exposed as a final field. Both inflate overloads build
 * the tree and delegate to bind. bind resolves the eight ids one by one and throws a
 * NullPointerException naming the first that is absent, so a returned binding never carries a null
 * view. Callers read the fields directly, and nothing changes after construction.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_smartbar layout: its root and the views with ids that the code uses.
 */
public final class ViewSmartbarBinding implements LayoutBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, which throws
     * ClassCastException for any other root type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any kind of view carrying the divider id is accepted. The same holds
     * for bottomDivider, and the (View) casts in bind cannot fail.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatImageView ivKeyboardThemes;

    @NonNull
    public final AppCompatImageView ivKeyboardThemesBg;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final AppCompatImageView ivSettingsBg;

    @NonNull
    public final MaterialButton themesButton;

    @NonNull
    public final RecyclerView rvSmartBar;

    public ViewSmartbarBinding(@NonNull LinearLayout rootView, View divider, View bottomDivider, AppCompatImageView ivKeyboardThemes, AppCompatImageView ivKeyboardThemesBg, AppCompatImageView ivSettings, AppCompatImageView ivSettingsBg, MaterialButton themesButton, RecyclerView rvSmartBar) {
        this.rootView = rootView;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.ivKeyboardThemes = ivKeyboardThemes;
        this.ivKeyboardThemesBg = ivKeyboardThemesBg;
        this.ivSettings = ivSettings;
        this.ivSettingsBg = ivSettingsBg;
        this.themesButton = themesButton;
        this.rvSmartBar = rvSmartBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSmartbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ViewSmartbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent, when present, only supplies layout params
        // for the root. Attaching is the explicit addView below, which requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_smartbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewSmartbarBinding bind(@NonNull View rootView) {
        // Eight lookups run in field order, each checked before the next, so the exception names
        // the earliest missing id. For example, if ivSettings and rvSmartBar are both absent, only
        // ivSettings is reported. Typed lookups such as the MaterialButton and RecyclerView casts
        // throw ClassCastException if the id belongs to another view class.
        View divider = (View) ViewFinder.findChildView(R.id.divider, rootView);
        if (divider == null) {
            throw missingView(rootView, R.id.divider);
        }
        View bottomDivider = (View) ViewFinder.findChildView(R.id.bottomDivider, rootView);
        if (bottomDivider == null) {
            throw missingView(rootView, R.id.bottomDivider);
        }
        AppCompatImageView ivKeyboardThemes = (AppCompatImageView) ViewFinder.findChildView(R.id.ivKeyboardThemes, rootView);
        if (ivKeyboardThemes == null) {
            throw missingView(rootView, R.id.ivKeyboardThemes);
        }
        AppCompatImageView ivKeyboardThemesBg = (AppCompatImageView) ViewFinder.findChildView(R.id.ivKeyboardThemesBg, rootView);
        if (ivKeyboardThemesBg == null) {
            throw missingView(rootView, R.id.ivKeyboardThemesBg);
        }
        AppCompatImageView ivSettings = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSettings, rootView);
        if (ivSettings == null) {
            throw missingView(rootView, R.id.ivSettings);
        }
        AppCompatImageView ivSettingsBg = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSettingsBg, rootView);
        if (ivSettingsBg == null) {
            throw missingView(rootView, R.id.ivSettingsBg);
        }
        MaterialButton themesButton = (MaterialButton) ViewFinder.findChildView(R.id.themesButton, rootView);
        if (themesButton == null) {
            throw missingView(rootView, R.id.themesButton);
        }
        RecyclerView rvSmartBar = (RecyclerView) ViewFinder.findChildView(R.id.rvSmartBar, rootView);
        if (rvSmartBar == null) {
            throw missingView(rootView, R.id.rvSmartBar);
        }
        // The root is cast only after every child is found, so a root that is not a LinearLayout
        // shows up as a ClassCastException only when all eight ids are present.
        return new ViewSmartbarBinding((LinearLayout) rootView, divider, bottomDivider, ivKeyboardThemes, ivKeyboardThemesBg, ivSettings, ivSettingsBg, themesButton, rvSmartBar);
    }

    /**
     * Creates, but does not throw, the exception used by bind. getResourceName converts the id
     * into its package:type/entry name so the message is readable.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
