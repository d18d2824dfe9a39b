/*
 * Groups the menu panel's views: a LinearLayout root, an inner LinearLayout panel, header and
 * footer dividers, two icons each with its own FrameLayout container, and a RecyclerView. The
 * constructor stores the nine views in the listed order. getRoot returns the outer root rather
 * than panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the menu panel layout.
 */
public final class MenuPanelBinding implements LayoutBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * headerDivider and footerDivider are plain Views, so any view fits and swapped arguments
     * compile.
     */
    @NonNull
    public final View headerDivider;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final View footerDivider;

    /**
     * Each icon is stored next to its container. firstIcon pairs with firstIconContainer, and
     * secondIcon with secondIconContainer, only by their position in the constructor.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final FrameLayout firstIconContainer;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final FrameLayout secondIconContainer;

    @NonNull
    public final RecyclerView list;

    public MenuPanelBinding(
            @NonNull LinearLayout root,
            @NonNull View headerDivider,
            @NonNull LinearLayout panel,
            @NonNull View footerDivider,
            @NonNull ImageView firstIcon,
            @NonNull FrameLayout firstIconContainer,
            @NonNull ImageView secondIcon,
            @NonNull FrameLayout secondIconContainer,
            @NonNull RecyclerView list
    ) {
        this.root = root;
        this.headerDivider = headerDivider;
        this.panel = panel;
        this.footerDivider = footerDivider;
        this.firstIcon = firstIcon;
        this.firstIconContainer = firstIconContainer;
        this.secondIcon = secondIcon;
        this.secondIconContainer = secondIconContainer;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
