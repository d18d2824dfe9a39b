/*
 * Pairs a NestedScrollView root with a RecyclerView; both fields are final and set once, and
 * getRoot returns the scroll view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding implements binding.LayoutBinding {
    @NonNull public final NestedScrollView scrollView;

    @NonNull public final RecyclerView recyclerView;

    /**
     * The two parameter types are unrelated, so swapping the arguments fails to compile.
     */
    public ScrollListBinding(@NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView) {
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollView;
    }
}
