package viewbinding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * The child view lookup under the name some bindings and adapters import; it is
 * {@link binding.ViewFinder}.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    public static View findChildViewById(@IdRes int id, @Nullable View rootView) {
        return binding.ViewFinder.findChildViewById(id, rootView);
    }

    @Nullable
    public static View findChildView(@IdRes int id, @Nullable View rootView) {
        return binding.ViewFinder.findChildViewById(id, rootView);
    }
}
