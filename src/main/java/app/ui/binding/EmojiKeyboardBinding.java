/*
 * Holds the emoji keyboard panel's views: an EmojiKeyboardView root, a tab icon, a RecyclerView
 * and a ViewPager2. The constructor stores them as given, and getRoot returns the root typed only
 * as View. Callers that need EmojiKeyboardView methods read root directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the emoji keyboard layout.
 */
public final class EmojiKeyboardBinding implements LayoutBinding {
    @NonNull
    public final EmojiKeyboardView root;

    @NonNull
    public final AppCompatImageView tabIcon;

    @NonNull
    public final RecyclerView list;

    /**
     * Pager held alongside list; the binding itself does not link the two.
     */
    @NonNull
    public final ViewPager2 pager;

    public EmojiKeyboardBinding(
            @NonNull EmojiKeyboardView root,
            @NonNull AppCompatImageView tabIcon,
            @NonNull RecyclerView list,
            @NonNull ViewPager2 pager
    ) {
        this.root = root;
        this.tabIcon = tabIcon;
        this.list = list;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
