/*
 * Holds a constraint-layout row made of an icon and a text, fixed at construction. getRoot returns
 * the root layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView text;

    /**
     * The icon and the text have unrelated types, so mixing up their positions will not compile.
     */
    public IconTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootLayout = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
