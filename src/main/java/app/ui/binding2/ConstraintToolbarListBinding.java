/*
 * Holds a ConstraintLayout root with an AppToolbarCard and a RecyclerView, each final and assigned
 * once in the constructor; getRoot returns the ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class ConstraintToolbarListBinding implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppToolbarCard toolbar;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Argument order matches the field order. rootLayout and recyclerView have unrelated library
     * types, so swapping those two fails to compile instead of binding the wrong view.
     */
    public ConstraintToolbarListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppToolbarCard toolbar, @NonNull RecyclerView recyclerView) {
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
