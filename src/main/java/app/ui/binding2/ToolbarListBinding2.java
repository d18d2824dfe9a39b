/*
 * Keeps references to a toolbar card and a RecyclerView under a LinearLayout root. The constructor
 * stores the three views as given, and getRoot returns the LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class ToolbarListBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppToolbarCard toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    public ToolbarListBinding2(
        @NonNull LinearLayout rootView,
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
        // The root is the container, not the toolbar or the list.
        return rootView;
    }
}
