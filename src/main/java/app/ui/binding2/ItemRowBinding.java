package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A row with leading and trailing icons, a title, a content layout and a divider, under a
 * LinearLayout root.
 */
public final class ItemRowBinding implements binding.LayoutBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final AppCompatImageView leadingIcon;

    @NonNull public final View divider;

    @NonNull public final AppCompatImageView trailingIcon;

    @NonNull public final TextView titleText;

    /**
     * leadingIcon and trailingIcon share a type, as do rootLayout and contentLayout, so swapped
     * arguments compile silently.
     */
    public ItemRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
            @NonNull AppCompatImageView leadingIcon, @NonNull LinearLayout contentLayout,
            @NonNull AppCompatImageView trailingIcon, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.contentLayout = contentLayout;
        this.trailingIcon = trailingIcon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
