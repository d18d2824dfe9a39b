package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu.FontMenuView;

import binding.LayoutBinding;

public final class FontMenuBinding implements LayoutBinding {

    @NonNull
    public final FontMenuView rootView;

    @NonNull
    public final RecyclerView fontList;

    @NonNull
    public final FrameLayout fontMenu;

    /**
     * fontMenu comes before fontList here, the reverse of the field order. FrameLayout and
     * RecyclerView are unrelated types, so a swapped call fails to compile.
     */
    public FontMenuBinding(@NonNull FontMenuView rootView, @NonNull FrameLayout fontMenu, @NonNull RecyclerView fontList) {
        this.rootView = rootView;
        this.fontMenu = fontMenu;
        this.fontList = fontList;
    }

    /** The same menu frame, under the name the menu view reads it by. */
    @NonNull
    public FrameLayout getFrame() {
        return fontMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
