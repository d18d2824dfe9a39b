/*
 * Builds and holds the views of the item_keyboard_content_preview layout: a MaterialCardView root
 * with two ShapeableImageViews and an AppCompatTextView. The static inflate method inflates the
 * layout, finds each child by id in turn and only then calls the constructor, so a binding it
 * returns has all four references set; getRoot returns the card.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

public final class PreviewItemBinding implements binding.LayoutBinding {
    @NonNull public final MaterialCardView card;

    @NonNull public final ShapeableImageView checkMark;

    @NonNull public final AppCompatTextView debugItemName;

    @NonNull public final ShapeableImageView previewImage;

    /**
     * checkMark and previewImage share a type, so only the positional order keeps them apart.
     */
    public PreviewItemBinding(@NonNull MaterialCardView card,
            @NonNull ShapeableImageView checkMark, @NonNull AppCompatTextView debugItemName,
            @NonNull ShapeableImageView previewImage) {
        this.card = card;
        this.checkMark = checkMark;
        this.debugItemName = debugItemName;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }

    @NonNull
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the inflated view is not added to parent; parent may be null,
        // and when given it only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_keyboard_content_preview, parent, false);
        // Tracks the id of the child being looked up, for the error message
        int resource = R.id.checkMark;
        // Lookups run in the order checkMark, debugItemName, previewImage, and resource advances
        // before each, so the first missing child is the one named; with checkMark found but
        // debugItemName absent, the message names debugItemName.
        ShapeableImageView checkMark = (ShapeableImageView) binding.ViewFinder.findChildView(R.id.checkMark, root);
        if (checkMark != null) {
            resource = R.id.debugItemName;
            AppCompatTextView debugItemName = (AppCompatTextView) binding.ViewFinder.findChildView(R.id.debugItemName, root);
            if (debugItemName != null) {
                resource = R.id.previewImage;
                ShapeableImageView previewImage = (ShapeableImageView) binding.ViewFinder.findChildView(R.id.previewImage, root);
                if (previewImage != null) {
                    MaterialCardView card = (MaterialCardView) root;
                    return new PreviewItemBinding(card, checkMark, debugItemName, previewImage);
                }
            }
        }
        // getResourceName gives the full package:type/entry name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resource)));
    }
}
