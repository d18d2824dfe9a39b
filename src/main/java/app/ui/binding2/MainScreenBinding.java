/*
 * Binds the views of a screen under a constraint-layout root: a toolbar of the app's own view
 * type, a linear content layout, a ViewPager2 and a toggle group of material buttons. getRoot
 * returns the root, and each view is held in a final field set once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.MainNewToolbarWithCoinsBalance;

public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MainNewToolbarWithCoinsBalance toolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    /**
     * Every parameter has its own type, so misordered arguments fail at compile time.
     */
    public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MainNewToolbarWithCoinsBalance toolbar, @NonNull LinearLayout contentLayout, @NonNull ViewPager2 pager, @NonNull MaterialButtonToggleGroup toggleGroup) {
        this.rootLayout = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.pager = pager;
        this.toggleGroup = toggleGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
