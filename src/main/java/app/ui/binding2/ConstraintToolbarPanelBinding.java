/*
 * Keeps a ConstraintLayout root, an AppToolbarCard and a RecyclerView in final fields set once by
 * the constructor, and hands back the ConstraintLayout from getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class ConstraintToolbarPanelBinding implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppToolbarCard toolbar;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Same shape and order as ConstraintToolbarListBinding's constructor; rootLayout and
     * recyclerView cannot be swapped without a compile error because their types are unrelated.
     */
    public ConstraintToolbarPanelBinding(@NonNull ConstraintLayout rootLayout,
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
