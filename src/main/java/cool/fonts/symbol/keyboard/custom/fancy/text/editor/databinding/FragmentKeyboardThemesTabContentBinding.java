/*
 * Gives final, typed access to the nine children of the keyboard themes tab screen under a
 * ConstraintLayout root. These are a toolbar with coin balance, the tab strip, the theme list, a
 * guideline, the custom-keyboard button and banner areas with their button, a floating add button
 * and an install loader frame. inflate inflates the layout and passes the root to bind. bind
 * resolves the ids in declaration order and throws a NullPointerException naming the first missing
 * one, so an instance it returns has no null field.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.MainNewToolbarWithCoinsBalance;
import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_themes_tab_content layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardThemesTabContentBinding implements LayoutBinding {
    /**
     * Unlike the LinearLayout roots of the other bindings here, this root is a ConstraintLayout.
     * bind casts it to that class unchecked.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MainNewToolbarWithCoinsBalance toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView keyboardThemesList;
    /**
     * A Guideline is a ConstraintLayout helper that places other views and draws nothing, yet bind
     * still requires it to be present.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final FrameLayout customKeyboardBtnArea;
    @NonNull
    public final MaterialButton btnCreateCustomKeyboard;
    @NonNull
    public final FrameLayout customKeyboardBannerArea;
    @NonNull
    public final FloatingActionButton addKeyboardThemeFab;
    @NonNull
    public final FrameLayout installLoader;
    public FragmentKeyboardThemesTabContentBinding(@NonNull ConstraintLayout rootView, @NonNull MainNewToolbarWithCoinsBalance toolbar, @NonNull TabLayout tabLayout, @NonNull RecyclerView keyboardThemesList, @NonNull Guideline guideline, @NonNull FrameLayout customKeyboardBtnArea, @NonNull MaterialButton btnCreateCustomKeyboard, @NonNull FrameLayout customKeyboardBannerArea, @NonNull FloatingActionButton addKeyboardThemeFab, @NonNull FrameLayout installLoader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.keyboardThemesList = keyboardThemesList;
        this.guideline = guideline;
        this.customKeyboardBtnArea = customKeyboardBtnArea;
        this.btnCreateCustomKeyboard = btnCreateCustomKeyboard;
        this.customKeyboardBannerArea = customKeyboardBannerArea;
        this.addKeyboardThemeFab = addKeyboardThemeFab;
        this.installLoader = installLoader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardThemesTabContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes cannot be turned into layout params; the
        // caller sets them when attaching the root.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardThemesTabContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs;
        // attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.fragment_keyboard_themes_tab_content, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardThemesTabContentBinding bind(@NonNull View rootView) {
        // In this layout R.id.toolbar is a MainNewToolbarWithCoinsBalance view itself, not an
        // included layout, so it is cast directly. A view of another class throws
        // ClassCastException.
        MainNewToolbarWithCoinsBalance toolbar = (MainNewToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        RecyclerView keyboardThemesList = (RecyclerView) ViewFinder.findChildView(R.id.keyboardThemesList, rootView);
        if (keyboardThemesList == null) {
            throw missingView(rootView, R.id.keyboardThemesList);
        }
        // Checked like the visible views: a layout without this guideline fails bind.
        Guideline guideline = (Guideline) ViewFinder.findChildView(R.id.guideline, rootView);
        if (guideline == null) {
            throw missingView(rootView, R.id.guideline);
        }
        FrameLayout customKeyboardBtnArea = (FrameLayout) ViewFinder.findChildView(R.id.customKeyboardBtnArea, rootView);
        if (customKeyboardBtnArea == null) {
            throw missingView(rootView, R.id.customKeyboardBtnArea);
        }
        // Must be a MaterialButton; a plain Button under this id fails the cast.
        MaterialButton btnCreateCustomKeyboard = (MaterialButton) ViewFinder.findChildView(R.id.btnCreateCustomKeyboard, rootView);
        if (btnCreateCustomKeyboard == null) {
            throw missingView(rootView, R.id.btnCreateCustomKeyboard);
        }
        FrameLayout customKeyboardBannerArea = (FrameLayout) ViewFinder.findChildView(R.id.customKeyboardBannerArea, rootView);
        if (customKeyboardBannerArea == null) {
            throw missingView(rootView, R.id.customKeyboardBannerArea);
        }
        FloatingActionButton addKeyboardThemeFab = (FloatingActionButton) ViewFinder.findChildView(R.id.addKeyboardThemeFab, rootView);
        if (addKeyboardThemeFab == null) {
            throw missingView(rootView, R.id.addKeyboardThemeFab);
        }
        // Last required id. If only this one is absent, every earlier lookup has already run.
        FrameLayout installLoader = (FrameLayout) ViewFinder.findChildView(R.id.installLoader, rootView);
        if (installLoader == null) {
            throw missingView(rootView, R.id.installLoader);
        }
        // The root cast comes after all child checks, so a missing child is reported before a
        // wrong root class.
        return new FragmentKeyboardThemesTabContentBinding((ConstraintLayout) rootView, toolbar, tabLayout, keyboardThemesList, guideline, customKeyboardBtnArea, btnCreateCustomKeyboard, customKeyboardBannerArea, addKeyboardThemeFab, installLoader);
    }

    /**
     * getResourceName gives the id's full resource name for the message and throws
     * Resources.NotFoundException if the id is not in these resources.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
