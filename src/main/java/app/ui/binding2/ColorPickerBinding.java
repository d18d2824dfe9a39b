/*
 * Bundles the views of a scrollable color-picking layout: two KeyboardThemeColorSelectorView
 * instances, a RecyclerView and two seek bars. All six references are final and set only by the
 * constructor, and getRoot returns the NestedScrollView so callers can attach or inspect the whole
 * tree.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.color_selector.KeyboardThemeColorSelectorView;

public final class ColorPickerBinding implements binding.LayoutBinding {
    @NonNull public final NestedScrollView scrollView;

    @NonNull public final KeyboardThemeColorSelectorView primaryColorSelector;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final AppCompatSeekBar redSeekBar;

    @NonNull public final AppCompatSeekBar greenSeekBar;

    @NonNull public final KeyboardThemeColorSelectorView secondaryColorSelector;

    /**
     * Argument order differs from field declaration order. redSeekBar and greenSeekBar share a
     * type, as do the two selectors, so mixing up either pair still compiles while wiring each
     * field to the wrong view.
     */
    public ColorPickerBinding(@NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar redSeekBar,
            @NonNull AppCompatSeekBar greenSeekBar,
            @NonNull KeyboardThemeColorSelectorView primaryColorSelector,
            @NonNull KeyboardThemeColorSelectorView secondaryColorSelector) {
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.redSeekBar = redSeekBar;
        this.greenSeekBar = greenSeekBar;
        this.primaryColorSelector = primaryColorSelector;
        this.secondaryColorSelector = secondaryColorSelector;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollView;
    }
}
