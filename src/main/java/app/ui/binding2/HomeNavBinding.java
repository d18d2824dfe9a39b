/*
 * Keeps references to a bottom navigation bar, a fragment container, a frame and an inner content
 * layout, with a ConstraintLayout as the root view. The constructor stores the five views as
 * given. getRoot returns the root layout, so callers can reach every child through the fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeNavBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frame;

    /**
     * rootView and contentLayout are both ConstraintLayout, so passing them swapped compiles, but
     * getRoot would then return the inner content layout.
     */
    public HomeNavBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull BottomNavigationView bottomNavigation,
        @NonNull ConstraintLayout contentLayout,
        @NonNull FragmentContainerView fragmentContainer,
        @NonNull FrameLayout frame
    ) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
