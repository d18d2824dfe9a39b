/*
 * Holds the sticker font header: a WelriViaHeaderView root, a header image, one divider typed as a
 * plain View, and two RecyclerViews. The constructor stores them unchanged, and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the sticker font header layout.
 */
public final class StickerFontHeaderBinding implements LayoutBinding {
    @NonNull
    public final WelriViaHeaderView root;

    @NonNull
    public final ShapeableImageView headerImage;

    /**
     * Typed only as View, so any view type can be passed as the divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    /**
     * list and secondList share a type, so only their position in the constructor keeps them
     * apart.
     */
    @NonNull
    public final RecyclerView secondList;

    public StickerFontHeaderBinding(
            @NonNull WelriViaHeaderView root,
            @NonNull ShapeableImageView headerImage,
            @NonNull View divider,
            @NonNull RecyclerView list,
            @NonNull RecyclerView secondList
    ) {
        this.root = root;
        this.headerImage = headerImage;
        this.divider = divider;
        this.list = list;
        this.secondList = secondList;
    }

    /**
     * Returns the WelriViaHeaderView as a plain View. Read root for its own type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
