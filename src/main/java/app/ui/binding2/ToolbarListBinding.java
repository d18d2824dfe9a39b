/*
 * Holds a LinearLayout root with an AppToolbarCard and a RecyclerView, each final and set once;
 * getRoot returns the LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class ToolbarListBinding implements binding.LayoutBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final AppToolbarCard toolbar;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Argument order matches field order; rootLayout and recyclerView have unrelated library
     * types, so those two cannot be swapped without a compile error.
     */
    public ToolbarListBinding(@NonNull LinearLayout rootLayout, @NonNull AppToolbarCard toolbar,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
