/*
 * Groups the views of the britenix keyboard panel: three buttons, two RecyclerViews and the
 * BritenixKeyboardView that contains them. Only the constructor fills the fields, and because they
 * are final, the set of views never changes for a binding. getRoot exposes the root through the
 * LayoutBinding interface.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix.BritenixKeyboardView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the britenix keyboard layout.
 */
public final class BritenixKeyboardBinding implements LayoutBinding {
    @NonNull
    public final BritenixKeyboardView root;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final MaterialButton toggleButton;

    @NonNull
    public final AppCompatImageButton deleteButton;

    /**
     * Main item list. historyList is a second RecyclerView held separately, so passing the two in
     * swapped order still compiles and binds each list under the other's name.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView historyList;

    /**
     * Arguments are taken in declaration order and stored as given. The NonNull annotations are
     * not checked at run time.
     */
    public BritenixKeyboardBinding(
            @NonNull BritenixKeyboardView root,
            @NonNull AppCompatImageButton backButton,
            @NonNull MaterialButton toggleButton,
            @NonNull AppCompatImageButton deleteButton,
            @NonNull RecyclerView list,
            @NonNull RecyclerView historyList
    ) {
        this.root = root;
        this.backButton = backButton;
        this.toggleButton = toggleButton;
        this.deleteButton = deleteButton;
        this.list = list;
        this.historyList = historyList;
    }

    /**
     * Returns the BritenixKeyboardView as a plain View. Read root for its own type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
