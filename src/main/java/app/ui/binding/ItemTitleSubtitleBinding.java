/*
 * Holds a SwipeLanguageHintView root with a title TextView and a subtitle TextView. The
 * constructor stores them as given, and getRoot returns the root as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.hint.functions.SwipeLanguageHintView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the item title subtitle layout.
 */
public final class ItemTitleSubtitleBinding implements LayoutBinding {
    /**
     * Typed as SwipeLanguageHintView so its own methods are reachable without casting the result
     * of getRoot.
     */
    @NonNull
    public final SwipeLanguageHintView root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public ItemTitleSubtitleBinding(
            @NonNull SwipeLanguageHintView root,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
