/*
 * Gives typed access to the second_keyboard_kaomojis_view views: two recycler lists and a
 * backspace image. Its views are inflated straight into a caller's container, and bind then runs
 * on that container, so the container is the root. bind checks rvBritenix, rvHeaders and the
 * backspace image in that order and throws through missingView at the first one absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the second_keyboard_kaomojis_view layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class SecondKeyboardKaomojisViewBinding implements LayoutBinding {
    /**
     * Holds the container passed to inflate or bind; the binding does not create it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvBritenix;

    @NonNull
    public final RecyclerView rvHeaders;

    @NonNull
    public final AppCompatImageView mediaInputBackspaceButton;

    public SecondKeyboardKaomojisViewBinding(@NonNull View rootView, RecyclerView rvBritenix, RecyclerView rvHeaders, AppCompatImageView mediaInputBackspaceButton) {
        this.rootView = rootView;
        this.rvBritenix = rvBritenix;
        this.rvHeaders = rvHeaders;
        this.mediaInputBackspaceButton = mediaInputBackspaceButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static SecondKeyboardKaomojisViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The views must land in an existing container, so a null parent fails here with the
        // message parent before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent, adding the layout's views directly to it; the returned view is
        // parent, so it is ignored.
        inflater.inflate(R.layout.second_keyboard_kaomojis_view, parent);
        // Searching from parent finds the new views among whatever children parent held before.
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static SecondKeyboardKaomojisViewBinding bind(@NonNull View rootView) {
        RecyclerView rvBritenix = (RecyclerView) ViewFinder.findChildView(R.id.rvBritenix, rootView);
        if (rvBritenix == null) {
            throw missingView(rootView, R.id.rvBritenix);
        }
        RecyclerView rvHeaders = (RecyclerView) ViewFinder.findChildView(R.id.rvHeaders, rootView);
        if (rvHeaders == null) {
            throw missingView(rootView, R.id.rvHeaders);
        }
        AppCompatImageView mediaInputBackspaceButton = (AppCompatImageView) ViewFinder.findChildView(R.id.mediaInputBackspaceButton, rootView);
        if (mediaInputBackspaceButton == null) {
            throw missingView(rootView, R.id.mediaInputBackspaceButton);
        }
        // No cast is applied to rootView, so any View that contains the three ids can serve as the
        // root.
        return new SecondKeyboardKaomojisViewBinding(rootView, rvBritenix, rvHeaders, mediaInputBackspaceButton);
    }

    /**
     * getResourceName renders the id as package:type/entry for the message; the exception is
     * returned for the caller to throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
