/*
 * Exposes the views of the keyboard_kaomojis_view layout as typed fields: two recycler lists, a
 * backspace image, a space button and a fonts-keyboard image. Its contents are inflated straight
 * into an existing container. inflate adds the layout's views to the given parent and then binds
 * against that parent, so the parent itself becomes the root. bind checks the five ids in field
 * order and stops at the first absent one, and missingView turns that id into an exception
 * carrying its resource name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the keyboard_kaomojis_view layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class KeyboardKaomojisViewBinding implements LayoutBinding {
    /**
     * Is the container the views were inflated into, not a view created by this layout, so it is
     * typed as a plain View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvHeaders;

    @NonNull
    public final RecyclerView rvBritenix;

    @NonNull
    public final AppCompatImageView mediaInputBackspaceButton;

    @NonNull
    public final MaterialButton btnSpace;

    @NonNull
    public final AppCompatImageView btnFontsKeyboard;

    public KeyboardKaomojisViewBinding(@NonNull View rootView, RecyclerView rvHeaders, RecyclerView rvBritenix, AppCompatImageView mediaInputBackspaceButton, MaterialButton btnSpace, AppCompatImageView btnFontsKeyboard) {
        this.rootView = rootView;
        this.rvHeaders = rvHeaders;
        this.rvBritenix = rvBritenix;
        this.mediaInputBackspaceButton = mediaInputBackspaceButton;
        this.btnSpace = btnSpace;
        this.btnFontsKeyboard = btnFontsKeyboard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static KeyboardKaomojisViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A container is required because the views are added into it; this check fails with the
        // message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches to parent, so the inflated children are added to it and
        // the returned view, which is parent, is not needed.
        inflater.inflate(R.layout.keyboard_kaomojis_view, parent);
        // Binding searches from parent, which now holds the inflated views alongside any children
        // it already had.
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static KeyboardKaomojisViewBinding bind(@NonNull View rootView) {
        RecyclerView rvHeaders = (RecyclerView) ViewFinder.findChildView(R.id.rvHeaders, rootView);
        if (rvHeaders == null) {
            throw missingView(rootView, R.id.rvHeaders);
        }
        RecyclerView rvBritenix = (RecyclerView) ViewFinder.findChildView(R.id.rvBritenix, rootView);
        if (rvBritenix == null) {
            throw missingView(rootView, R.id.rvBritenix);
        }
        AppCompatImageView mediaInputBackspaceButton = (AppCompatImageView) ViewFinder.findChildView(R.id.mediaInputBackspaceButton, rootView);
        if (mediaInputBackspaceButton == null) {
            throw missingView(rootView, R.id.mediaInputBackspaceButton);
        }
        MaterialButton btnSpace = (MaterialButton) ViewFinder.findChildView(R.id.btnSpace, rootView);
        if (btnSpace == null) {
            throw missingView(rootView, R.id.btnSpace);
        }
        AppCompatImageView btnFontsKeyboard = (AppCompatImageView) ViewFinder.findChildView(R.id.btnFontsKeyboard, rootView);
        if (btnFontsKeyboard == null) {
            throw missingView(rootView, R.id.btnFontsKeyboard);
        }
        return new KeyboardKaomojisViewBinding(rootView, rvHeaders, rvBritenix, mediaInputBackspaceButton, btnSpace, btnFontsKeyboard);
    }

    /**
     * Builds the exception rather than throwing it, so each call site can write throw
     * missingView(...) and the compiler sees the branch end there.
     */
    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName gives the full package:type/entry name of the id, so the message shows
        // which view the layout lacks; it throws Resources.NotFoundException instead if the id is
        // unknown to these resources.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
