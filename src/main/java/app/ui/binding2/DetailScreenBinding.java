/*
 * Keeps direct references to a detail screen's views under a frame-layout root: a close button, an
 * image and an icon, a container and an overlay, three dividers, one list and a title. getRoot
 * returns the root frame.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    // The four row layouts and the second list are accepted but not kept.
    public DetailScreenBinding(@NonNull FrameLayout rootView, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull AppCompatImageView closeButton, @NonNull ImageView image, @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull FrameLayout overlay, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow, @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondList, @NonNull TextView titleText) {
        // The arguments are purely positional and several share a type: three Views, two
        // ImageViews, three FrameLayouts counting the root, and two RecyclerViews. A swapped pair
        // still compiles and binds the wrong view; swapping the two lists keeps the wrong one.
        this.frameLayout = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.closeButton = closeButton;
        this.image = image;
        this.container = container;
        this.icon = icon;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.frameLayout;
    }
}
