/*
 * Wraps the views of a layout that is merged straight into a caller's parent, so the parent serves
 * as the binding's root. inflate adds the layout's views to that parent and hands the parent to
 * bind. bind looks up thirteen views by id, in a fixed order, and fails on the first one it cannot
 * find. Only then does it pass them all, with the root, to the constructor. The finished binding
 * stores its fields once and never changes them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_keyboard_settings layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class ViewKeyboardSettingsBinding implements LayoutBinding {
    /**
     * This is whatever view bind received; after inflate it is the caller's parent, because a
     * merged layout has no root element of its own.
     */
    @NonNull
    private final View rootView;

    /**
     * The view fields are non-null only because bind checks each lookup; the constructor itself
     * stores what it is given.
     */
    @NonNull
    public final RecyclerView rvSettingOptions;

    @NonNull
    public final RecyclerView rvLanguages;

    @NonNull
    public final RecyclerView rvLatinLayout;

    @NonNull
    public final ViewFlipper settingsSwitcher;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleEnglishLayout;

    @NonNull
    public final TextView tvTitleLanguages;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnELBack;

    @NonNull
    public final AppCompatImageView btnELClose;

    @NonNull
    public final AppCompatImageView btnLanguagesClose;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Stores the references exactly as passed, with no checks, so bind is the path that guarantees
     * every field was found.
     */
    public ViewKeyboardSettingsBinding(@NonNull View rootView, RecyclerView rvSettingOptions, RecyclerView rvLanguages, RecyclerView rvLatinLayout, ViewFlipper settingsSwitcher, TextView tvTitle, TextView tvTitleEnglishLayout, TextView tvTitleLanguages, ViewFlipper viewFlipper, AppCompatImageView btnBack, AppCompatImageView btnELBack, AppCompatImageView btnELClose, AppCompatImageView btnLanguagesClose, AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.rvSettingOptions = rvSettingOptions;
        this.rvLanguages = rvLanguages;
        this.rvLatinLayout = rvLatinLayout;
        this.settingsSwitcher = settingsSwitcher;
        this.tvTitle = tvTitle;
        this.tvTitleEnglishLayout = tvTitleEnglishLayout;
        this.tvTitleLanguages = tvTitleLanguages;
        this.viewFlipper = viewFlipper;
        this.btnBack = btnBack;
        this.btnELBack = btnELBack;
        this.btnELClose = btnELClose;
        this.btnLanguagesClose = btnLanguagesClose;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        // For a binding made by inflate this returns the parent that was passed in, not a view
        // created by the inflation.
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static ViewKeyboardSettingsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // NonNull is only an annotation, so this runtime check is what stops a null parent. The
        // failure message is "parent", and it comes before any inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, which a merged layout needs; its
        // views become children of parent directly.
        inflater.inflate(R.layout.view_keyboard_settings, parent);
        // The ids are looked up under parent, since that is where the merged views now live.
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewKeyboardSettingsBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so a layout missing several ids reports rvSettingOptions
        // first. A view of another type fails at the cast with ClassCastException before its null
        // check.
        RecyclerView rvSettingOptions = (RecyclerView) ViewFinder.findChildView(R.id.rvSettingOptions, rootView);
        if (rvSettingOptions == null) {
            throw missingView(rootView, R.id.rvSettingOptions);
        }
        RecyclerView rvLanguages = (RecyclerView) ViewFinder.findChildView(R.id.rvLanguages, rootView);
        if (rvLanguages == null) {
            throw missingView(rootView, R.id.rvLanguages);
        }
        RecyclerView rvLatinLayout = (RecyclerView) ViewFinder.findChildView(R.id.rvLatinLayout, rootView);
        if (rvLatinLayout == null) {
            throw missingView(rootView, R.id.rvLatinLayout);
        }
        ViewFlipper settingsSwitcher = (ViewFlipper) ViewFinder.findChildView(R.id.settingsSwitcher, rootView);
        if (settingsSwitcher == null) {
            throw missingView(rootView, R.id.settingsSwitcher);
        }
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tvTitle);
        }
        TextView tvTitleEnglishLayout = (TextView) ViewFinder.findChildView(R.id.tvTitleEnglishLayout, rootView);
        if (tvTitleEnglishLayout == null) {
            throw missingView(rootView, R.id.tvTitleEnglishLayout);
        }
        TextView tvTitleLanguages = (TextView) ViewFinder.findChildView(R.id.tvTitleLanguages, rootView);
        if (tvTitleLanguages == null) {
            throw missingView(rootView, R.id.tvTitleLanguages);
        }
        // A second ViewFlipper, separate from settingsSwitcher; each is bound by its own id.
        ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildView(R.id.viewFlipper, rootView);
        if (viewFlipper == null) {
            throw missingView(rootView, R.id.viewFlipper);
        }
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildView(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missingView(rootView, R.id.btnBack);
        }
        AppCompatImageView btnELBack = (AppCompatImageView) ViewFinder.findChildView(R.id.btnELBack, rootView);
        if (btnELBack == null) {
            throw missingView(rootView, R.id.btnELBack);
        }
        AppCompatImageView btnELClose = (AppCompatImageView) ViewFinder.findChildView(R.id.btnELClose, rootView);
        if (btnELClose == null) {
            throw missingView(rootView, R.id.btnELClose);
        }
        AppCompatImageView btnLanguagesClose = (AppCompatImageView) ViewFinder.findChildView(R.id.btnLanguagesClose, rootView);
        if (btnLanguagesClose == null) {
            throw missingView(rootView, R.id.btnLanguagesClose);
        }
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        // Reached only when all thirteen lookups returned a view.
        return new ViewKeyboardSettingsBinding(rootView, rvSettingOptions, rvLanguages, rvLatinLayout, settingsSwitcher, tvTitle, tvTitleEnglishLayout, tvTitleLanguages, viewFlipper, btnBack, btnELBack, btnELClose, btnLanguagesClose, ivClose);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw and the compiler
     * knows that branch ends. getResourceName gives the package:id/name form, so the message
     * carries the full resource name.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
