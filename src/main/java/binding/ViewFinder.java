package binding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Looks up a child view of an inflated layout by its id (the id comes first, then the root).
 * Callers cast the result to the view type they expect.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Returns the child of rootView with the given id, or null when the layout has none. */
    @Nullable
    public static View findChildViewById(@IdRes int id, @Nullable View rootView) {
        if (rootView == null) {
            return null;
        }
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Same lookup as {@link #findChildViewById}, under the name the bindings call. */
    @Nullable
    public static View findChildView(@IdRes int id, @Nullable View rootView) {
        return findChildViewById(id, rootView);
    }
}
