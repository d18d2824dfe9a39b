/*
 * Gathers the views of a content settings layout: the FrameLayout root, an inner container, four
 * text views, an icon, two dividers and an actions row. The constructor only stores the ten views
 * in the order given. getRoot returns the outer FrameLayout, not container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.divider.MaterialDivider;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the content settings layout.
 */
public final class ContentSettingsBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A separate field from root even though both are FrameLayouts; passing the same view for both
     * still compiles.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * title, subtitle, label and caption are all TextViews, so the constructor argument order
     * alone decides which text goes where.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView caption;

    /**
     * Both dividers have the same type; their order in the constructor call decides which one is
     * first.
     */
    @NonNull
    public final MaterialDivider firstDivider;

    @NonNull
    public final MaterialDivider secondDivider;

    @NonNull
    public final LinearLayout actions;

    public ContentSettingsBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull TextView title,
            @NonNull AppCompatImageView icon,
            @NonNull TextView subtitle,
            @NonNull TextView label,
            @NonNull TextView caption,
            @NonNull MaterialDivider firstDivider,
            @NonNull MaterialDivider secondDivider,
            @NonNull LinearLayout actions
    ) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.label = label;
        this.caption = caption;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.actions = actions;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
