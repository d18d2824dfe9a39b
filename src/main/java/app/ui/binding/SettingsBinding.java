/*
 * Holds the settings panel's views: a KeyboardSettingsView root, back and close buttons, a
 * ViewFlipper, and three matching sets of icon, title, list and divider named one, two and three.
 * The constructor sets every field once, and getRoot returns the root for code working through
 * LayoutBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView;

import binding.LayoutBinding;

public final class SettingsBinding implements LayoutBinding {

    @NonNull
    public final KeyboardSettingsView rootView;

    /**
     * backButton and closeButton share a type, so the compiler cannot catch them being passed in
     * swapped.
     */
    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    /**
     * Typed as plain View, so the divider slots accept any view, including the titles, lists or
     * icons passed beside them.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listThree;

    @NonNull
    public final RecyclerView listTwo;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Within each trio the parameters run one, three, two, for example iconOne, iconThree,
     * iconTwo. The dividers and titles come after viewFlipper, although their fields are declared
     * before it. Each trio shares a type, so passing iconTwo in the iconThree slot compiles, and
     * callers must match the arguments by name rather than by position.
     */
    public SettingsBinding(@NonNull KeyboardSettingsView rootView, @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconTwo, @NonNull RecyclerView listOne, @NonNull RecyclerView listThree, @NonNull RecyclerView listTwo, @NonNull ViewFlipper viewFlipper, @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull TextView titleOne, @NonNull TextView titleThree, @NonNull TextView titleTwo) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.listOne = listOne;
        this.listThree = listThree;
        this.listTwo = listTwo;
        this.viewFlipper = viewFlipper;
        this.dividerOne = dividerOne;
        this.dividerThree = dividerThree;
        this.dividerTwo = dividerTwo;
        this.titleOne = titleOne;
        this.titleThree = titleThree;
        this.titleTwo = titleTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
