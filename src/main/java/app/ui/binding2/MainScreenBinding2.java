/*
 * Groups a ConstraintLayout root with a RecyclerView, a ConstraintLayout Group, a plain View, a
 * toolbar with a coins balance and a nested SearchBarBinding2. The nested binding is held whole,
 * so its views are reached through searchBar rather than as fields here, and getRoot returns only
 * the outer ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.MainNewToolbarWithCoinsBalance;

public final class MainScreenBinding2 implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * A Group is a ConstraintLayout helper, so a visibility change applied to it reaches each view
     * it references.
     */
    @NonNull public final Group group;

    @NonNull public final View emptyView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final SearchBarBinding2 searchBar;

    @NonNull public final MainNewToolbarWithCoinsBalance toolbar;

    public MainScreenBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding2 searchBar,
            @NonNull Group group, @NonNull View emptyView,
            @NonNull MainNewToolbarWithCoinsBalance toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.group = group;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
