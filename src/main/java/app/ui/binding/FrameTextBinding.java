/*
 * Binds a FrameLayout, an inner icon frame and a title text. Here the top view is stored in the
 * field named container, and getRoot returns that field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the frame text layout.
 */
public final class FrameTextBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout container;

    /**
     * The second FrameLayout. Swapping it with container in the constructor call compiles and
     * changes what getRoot returns.
     */
    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final TextView title;

    public FrameTextBinding(
            @NonNull FrameLayout container,
            @NonNull FrameLayout iconContainer,
            @NonNull TextView title
    ) {
        this.container = container;
        this.iconContainer = iconContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
