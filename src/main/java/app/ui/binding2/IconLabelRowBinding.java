/*
 * Holds a row made of a constraint-layout root, an icon image and a text label, all final. getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconLabelRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes the icon before the label, while the fields declare the label first.
     * Only the argument order matters.
     */
    public IconLabelRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull TextView label) {
        this.rootLayout = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
