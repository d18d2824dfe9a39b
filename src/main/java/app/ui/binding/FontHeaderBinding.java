/*
 * Keeps the font header's views together: the FontHeaderView root, a header image, two plain View
 * dividers, two RecyclerViews and a title. The constructor stores them unchanged, and getRoot
 * returns the root as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the font header layout.
 */
public final class FontHeaderBinding implements LayoutBinding {
    @NonNull
    public final FontHeaderView root;

    @NonNull
    public final ShapeableImageView headerImage;

    /**
     * topDivider and bottomDivider are typed only as View, so any view type fits. Passing them in
     * swapped order compiles and swaps them.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * list and secondList are both RecyclerViews and are told apart only by their position in the
     * constructor.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView title;

    public FontHeaderBinding(
            @NonNull FontHeaderView root,
            @NonNull ShapeableImageView headerImage,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull RecyclerView list,
            @NonNull RecyclerView secondList,
            @NonNull TextView title
    ) {
        this.root = root;
        this.headerImage = headerImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.list = list;
        this.secondList = secondList;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
