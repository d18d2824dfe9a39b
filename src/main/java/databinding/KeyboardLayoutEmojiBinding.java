/*
 * Binds the keyboard_layout_emoji layout: an emoji pager, a backspace image button and a sections
 * list under a LinearLayout root. Both inflate overloads create the view tree and pass its root to
 * bind. bind looks up the three ids in a fixed order, throws at the first one absent, then casts
 * the root and builds the binding. The binding only keeps the references it was handed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the keyboard_layout_emoji layout: its root and the views with ids that the code uses.
 */
public final class KeyboardLayoutEmojiBinding implements LayoutBinding {
    /**
     * Returned by getRoot; bind casts to LinearLayout after the lookups, so a root of another type
     * throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 vpEmojis;

    @NonNull
    public final AppCompatImageView mediaInputBackspaceButton;

    @NonNull
    public final RecyclerView rvSections;

    public KeyboardLayoutEmojiBinding(@NonNull LinearLayout rootView, ViewPager2 vpEmojis, AppCompatImageView mediaInputBackspaceButton, RecyclerView rvSections) {
        this.rootView = rootView;
        this.vpEmojis = vpEmojis;
        this.mediaInputBackspaceButton = mediaInputBackspaceButton;
        this.rvSections = rvSections;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardLayoutEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static KeyboardLayoutEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back instead of parent, and bind always
        // runs on that root; parent is added to only when attachToParent is true, and must then be
        // non-null.
        View root = inflater.inflate(R.layout.keyboard_layout_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static KeyboardLayoutEmojiBinding bind(@NonNull View rootView) {
        // Lookups stop at the first absent id: with vpEmojis present and mediaInputBackspaceButton
        // absent, the exception names mediaInputBackspaceButton and rvSections is never looked up.
        ViewPager2 vpEmojis = (ViewPager2) ViewFinder.findChildView(R.id.vpEmojis, rootView);
        if (vpEmojis == null) {
            throw missingView(rootView, R.id.vpEmojis);
        }
        AppCompatImageView mediaInputBackspaceButton = (AppCompatImageView) ViewFinder.findChildView(R.id.mediaInputBackspaceButton, rootView);
        if (mediaInputBackspaceButton == null) {
            throw missingView(rootView, R.id.mediaInputBackspaceButton);
        }
        RecyclerView rvSections = (RecyclerView) ViewFinder.findChildView(R.id.rvSections, rootView);
        if (rvSections == null) {
            throw missingView(rootView, R.id.rvSections);
        }
        // Every lookup has passed here; argument order must match the constructor, though the
        // three view parameters have distinct types so a swap would not compile.
        return new KeyboardLayoutEmojiBinding((LinearLayout) rootView, vpEmojis, mediaInputBackspaceButton, rvSections);
    }

    /**
     * Builds the exception for bind to throw, using getResourceName to put the id's readable name
     * into the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
