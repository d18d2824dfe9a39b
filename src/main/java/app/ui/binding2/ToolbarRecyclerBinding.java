/*
 * Holds a toolbar card and a RecyclerView whose root is a ConstraintLayout. It matches
 * ToolbarListBinding2 field for field and differs only in the root type. The constructor stores
 * the references, and getRoot returns the root layout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class ToolbarRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppToolbarCard toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    public ToolbarRecyclerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppToolbarCard toolbar,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given first.
        return rootView;
    }
}
