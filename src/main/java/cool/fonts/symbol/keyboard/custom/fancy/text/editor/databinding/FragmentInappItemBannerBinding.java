/*
 * Builds typed references to the views of the fragment_inapp_item_banner layout, whose root must
 * be a LinearLayout. The two inflate overloads create the tree and pass its root to bind. bind
 * finds seventeen child views by id in field order and ends with a NullPointerException naming the
 * first id it cannot find, so it succeeds only when every one of the seventeen ids is present.
 * After that the object only holds the found references; nothing is looked up again.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_inapp_item_banner layout: its root and the views with ids that the code uses.
 */
public final class FragmentInappItemBannerBinding implements LayoutBinding {
    /**
     * Private and reached only through getRoot, typed as the LinearLayout that bind casts the root
     * to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * buttonClose, close and closeButton come from three distinct ids, and close is typed only as
     * View, so bind needs all three in the layout; renaming any one of those ids makes every bind
     * of this layout throw.
     */
    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final AppCompatImageView banner;

    /**
     * title and titleText are likewise two separate lookups under two ids, as are banner and
     * backgroundImage, and logo and itemImage.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final MaterialButton buttonCategory;

    @NonNull
    public final MaterialButton buttonContent;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed as plain View, so any widget class placed under this id satisfies bind.
     */
    @NonNull
    public final View anchorError;

    @NonNull
    public final View close;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final MaterialButton itemButton;

    @NonNull
    public final MaterialButton contentButton;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final TextView unlockContent;

    @NonNull
    public final TextView unlockItem;

    /**
     * Eighteen positional parameters, many sharing a type: swapping two MaterialButton or TextView
     * arguments still compiles but binds the wrong views, so keep this order identical to the
     * fields and to the call at the end of bind.
     */
    public FragmentInappItemBannerBinding(@NonNull LinearLayout rootView, MaterialButton buttonClose, AppCompatImageView banner, TextView title, AppCompatImageView logo, MaterialButton buttonCategory, MaterialButton buttonContent, ProgressBar progress, View anchorError, View close, AppCompatImageView backgroundImage, TextView titleText, AppCompatImageView itemImage, MaterialButton itemButton, MaterialButton contentButton, MaterialButton closeButton, TextView unlockContent, TextView unlockItem) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.banner = banner;
        this.title = title;
        this.logo = logo;
        this.buttonCategory = buttonCategory;
        this.buttonContent = buttonContent;
        this.progress = progress;
        this.anchorError = anchorError;
        this.close = close;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.itemImage = itemImage;
        this.itemButton = itemButton;
        this.contentButton = contentButton;
        this.closeButton = closeButton;
        this.unlockContent = unlockContent;
        this.unlockItem = unlockItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInappItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentInappItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it; the attach is done by hand below.
        View root = inflater.inflate(R.layout.fragment_inapp_item_banner, parent, false);
        if (attachToParent) {
            // With attachToParent true a null parent makes addView throw a NullPointerException;
            // the view is added before bind, so a failed lookup leaves it in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentInappItemBannerBinding bind(@NonNull View rootView) {
        // The first lookup that returns null ends bind, so with several ids absent the message
        // names only the earliest, for example buttonClose before banner, and unlockItem is
        // reported only once all sixteen earlier ids were found.
        MaterialButton buttonClose = (MaterialButton) ViewFinder.findChildView(R.id.buttonClose, rootView);
        if (buttonClose == null) {
            throw missingView(rootView, R.id.buttonClose);
        }
        AppCompatImageView banner = (AppCompatImageView) ViewFinder.findChildView(R.id.banner, rootView);
        if (banner == null) {
            throw missingView(rootView, R.id.banner);
        }
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        AppCompatImageView logo = (AppCompatImageView) ViewFinder.findChildView(R.id.logo, rootView);
        if (logo == null) {
            throw missingView(rootView, R.id.logo);
        }
        MaterialButton buttonCategory = (MaterialButton) ViewFinder.findChildView(R.id.buttonCategory, rootView);
        if (buttonCategory == null) {
            throw missingView(rootView, R.id.buttonCategory);
        }
        MaterialButton buttonContent = (MaterialButton) ViewFinder.findChildView(R.id.buttonContent, rootView);
        if (buttonContent == null) {
            throw missingView(rootView, R.id.buttonContent);
        }
        // Each cast is checked only at runtime: a view under this id that is not a ProgressBar
        // throws ClassCastException here instead of the NullPointerException used for absent ids.
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        View anchorError = (View) ViewFinder.findChildView(R.id.anchorError, rootView);
        if (anchorError == null) {
            throw missingView(rootView, R.id.anchorError);
        }
        View close = (View) ViewFinder.findChildView(R.id.close, rootView);
        if (close == null) {
            throw missingView(rootView, R.id.close);
        }
        AppCompatImageView backgroundImage = (AppCompatImageView) ViewFinder.findChildView(R.id.backgroundImage, rootView);
        if (backgroundImage == null) {
            throw missingView(rootView, R.id.backgroundImage);
        }
        TextView titleText = (TextView) ViewFinder.findChildView(R.id.titleText, rootView);
        if (titleText == null) {
            throw missingView(rootView, R.id.titleText);
        }
        AppCompatImageView itemImage = (AppCompatImageView) ViewFinder.findChildView(R.id.itemImage, rootView);
        if (itemImage == null) {
            throw missingView(rootView, R.id.itemImage);
        }
        MaterialButton itemButton = (MaterialButton) ViewFinder.findChildView(R.id.itemButton, rootView);
        if (itemButton == null) {
            throw missingView(rootView, R.id.itemButton);
        }
        MaterialButton contentButton = (MaterialButton) ViewFinder.findChildView(R.id.contentButton, rootView);
        if (contentButton == null) {
            throw missingView(rootView, R.id.contentButton);
        }
        MaterialButton closeButton = (MaterialButton) ViewFinder.findChildView(R.id.closeButton, rootView);
        if (closeButton == null) {
            throw missingView(rootView, R.id.closeButton);
        }
        TextView unlockContent = (TextView) ViewFinder.findChildView(R.id.unlockContent, rootView);
        if (unlockContent == null) {
            throw missingView(rootView, R.id.unlockContent);
        }
        TextView unlockItem = (TextView) ViewFinder.findChildView(R.id.unlockItem, rootView);
        if (unlockItem == null) {
            throw missingView(rootView, R.id.unlockItem);
        }
        // The root cast runs after all seventeen lookups, so a root that is not a LinearLayout
        // throws ClassCastException only after every id was found.
        return new FragmentInappItemBannerBinding((LinearLayout) rootView, buttonClose, banner, title, logo, buttonCategory, buttonContent, progress, anchorError, close, backgroundImage, titleText, itemImage, itemButton, contentButton, closeButton, unlockContent, unlockItem);
    }

    /**
     * Returned rather than thrown so call sites read throw missingView(...); getResourceName
     * renders the id as package:id/name text, such as one ending in id/unlockItem.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
