/*
 * Binds the view_fonts_root_toolbar views from a view that has already been created; there is no
 * inflate here. Callers must supply a LinearLayout root holding the toolbar and both image
 * buttons, then read them through the final fields.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_fonts_root_toolbar layout: its root and the views with ids that the code uses.
 */
public final class ViewFontsRootToolbarBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView firstButton;

    @NonNull
    public final AppCompatImageView secondButton;

    public ViewFontsRootToolbarBinding(@NonNull LinearLayout rootView, Toolbar toolbar, AppCompatImageView firstButton, AppCompatImageView secondButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFontsRootToolbarBinding bind(@NonNull View rootView) {
        // All three lookups run before any check. A missing view is therefore reported by one
        // generic message that names the layout but not the absent id, and any null among the
        // three throws.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        AppCompatImageView firstButton = (AppCompatImageView) ViewFinder.findChildView(R.id.firstButton, rootView);
        AppCompatImageView secondButton = (AppCompatImageView) ViewFinder.findChildView(R.id.secondButton, rootView);
        if (toolbar == null || firstButton == null || secondButton == null) {
            throw new NullPointerException("Missing required view in view_fonts_root_toolbar");
        }
        // The root cast to LinearLayout comes last, so a root of another type surfaces as a
        // ClassCastException only after all three children are found.
        return new ViewFontsRootToolbarBinding((LinearLayout) rootView, toolbar, firstButton, secondButton);
    }
}
