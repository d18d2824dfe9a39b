package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the sticker font menu layout.
 */
public final class StickerFontMenuBinding implements LayoutBinding {
    @NonNull
    public final MivaTixView root;

    @NonNull
    public final FrameLayout fontMenu;

    @NonNull
    public final RecyclerView rvMenuFonts;

    /**
     * Stores the views as given. Nothing here checks that they come from one inflated layout.
     */
    public StickerFontMenuBinding(
            @NonNull MivaTixView root,
            @NonNull FrameLayout fontMenu,
            @NonNull RecyclerView rvMenuFonts
    ) {
        this.root = root;
        this.fontMenu = fontMenu;
        this.rvMenuFonts = rvMenuFonts;
    }

    /**
     * Returns the MivaTixView as a plain View. Read root for its own type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
