package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the story gallery's carousel row: the row is its horizontal list.
 */
public final class GalleryCarouselBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    public GalleryCarouselBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
