/*
 * Keeps a LinearLayout root, an AppToolbarCard and a RecyclerView in final fields filled once by
 * the constructor, returning the LinearLayout from getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class ToolbarPanelBinding implements binding.LayoutBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final AppToolbarCard toolbar;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Same shape and order as ToolbarListBinding's constructor; LinearLayout and RecyclerView are
     * unrelated, so swapping those arguments does not compile.
     */
    public ToolbarPanelBinding(@NonNull LinearLayout rootLayout, @NonNull AppToolbarCard toolbar,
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
