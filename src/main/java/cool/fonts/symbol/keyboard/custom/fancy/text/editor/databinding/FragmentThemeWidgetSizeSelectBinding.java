/*
 * Binds a size picker screen: a ViewPager2 pager, a save button and a FrameLayout container inside
 * a LinearLayout root. bind finds pager, buttonSave and untransformedDialogRootContainer in that
 * order, casts each to its declared class and passes them with the root to the constructor. The
 * inflate overloads only create the tree before that. A missing id aborts with a
 * NullPointerException, and a view of the wrong class aborts with a ClassCastException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_widget_size_select layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeWidgetSizeSelectBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final MaterialButton buttonSave;

    @NonNull
    public final FrameLayout untransformedDialogRootContainer;

    /**
     * Assigns without checks; only bind makes sure the views are non-null and of the right
     * classes.
     */
    public FragmentThemeWidgetSizeSelectBinding(@NonNull LinearLayout rootView, ViewPager2 pager, MaterialButton buttonSave, FrameLayout untransformedDialogRootContainer) {
        this.rootView = rootView;
        this.pager = pager;
        this.buttonSave = buttonSave;
        this.untransformedDialogRootContainer = untransformedDialogRootContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeWidgetSizeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and attachToParent false,
        // so the root comes back detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeWidgetSizeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_widget_size_select, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent;
            // this runs before bind, so a lookup failure below leaves the root already added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeWidgetSizeSelectBinding bind(@NonNull View rootView) {
        // The widget under this id must be a ViewPager2 or a subclass; any other class fails this
        // cast with ClassCastException before the null check.
        ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(R.id.pager, rootView);
        if (pager == null) {
            throw missingView(rootView, R.id.pager);
        }
        MaterialButton buttonSave = (MaterialButton) ViewFinder.findChildView(R.id.buttonSave, rootView);
        if (buttonSave == null) {
            throw missingView(rootView, R.id.buttonSave);
        }
        FrameLayout untransformedDialogRootContainer = (FrameLayout) ViewFinder.findChildView(R.id.untransformedDialogRootContainer, rootView);
        if (untransformedDialogRootContainer == null) {
            throw missingView(rootView, R.id.untransformedDialogRootContainer);
        }
        return new FragmentThemeWidgetSizeSelectBinding((LinearLayout) rootView, pager, buttonSave, untransformedDialogRootContainer);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Builds the exception rather than throwing it, so each call site reads throw
        // missingView(...), which ends its branch for the compiler.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
