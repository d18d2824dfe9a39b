/*
 * Binds a linear-layout root with a primary and a secondary text view. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemLabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView secondaryText;

    /**
     * Both texts are plain TextViews, so their order in the call alone decides which one becomes
     * primary.
     */
    public ItemLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.rootLayout = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
