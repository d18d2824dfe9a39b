/*
 * Binds the fragment_theme_setup_wallpaper_tab layout to eight required views under a LinearLayout
 * root: three MaterialCardView cards, a LottieAnimationView, two TextViews, an ImageView and a
 * plain View. The inflate overloads create the tree and pass its root to bind, which looks up each
 * id in field order, casts it to its declared class, and throws on the first missing one before
 * the constructor is reached. The instance keeps no other state, and every field is final.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_setup_wallpaper_tab layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeSetupWallpaperTabBinding implements LayoutBinding {
    /**
     * Exposed through getRoot as the LinearLayout that bind cast the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three card fields share the MaterialCardView type and differ only by the id bind looks
     * up.
     */
    @NonNull
    public final MaterialCardView installCard;

    @NonNull
    public final MaterialCardView unlockWithCoinsCard;

    @NonNull
    public final MaterialCardView watchAdsCard;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final TextView unlockWithCoinsCardText;

    @NonNull
    public final ImageView wallpaperPreview;

    /**
     * Plain View type, so only the presence of R.id.wallpaperPreviewPlaceholder is checked.
     */
    @NonNull
    public final View wallpaperPreviewPlaceholder;

    @NonNull
    public final TextView watchAdsCardText;

    /**
     * Stores the eight views without checks; use bind to get an instance with all of them present.
     */
    public FragmentThemeSetupWallpaperTabBinding(@NonNull LinearLayout rootView, MaterialCardView installCard, MaterialCardView unlockWithCoinsCard, MaterialCardView watchAdsCard, LottieAnimationView loader, TextView unlockWithCoinsCardText, ImageView wallpaperPreview, View wallpaperPreviewPlaceholder, TextView watchAdsCardText) {
        this.rootView = rootView;
        this.installCard = installCard;
        this.unlockWithCoinsCard = unlockWithCoinsCard;
        this.watchAdsCard = watchAdsCard;
        this.loader = loader;
        this.unlockWithCoinsCardText = unlockWithCoinsCardText;
        this.wallpaperPreview = wallpaperPreview;
        this.wallpaperPreviewPlaceholder = wallpaperPreviewPlaceholder;
        this.watchAdsCardText = watchAdsCardText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached and without parent layout params.
     */
    @NonNull
    public static FragmentThemeSetupWallpaperTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeSetupWallpaperTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater never adds the root; parent, if given, only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_theme_setup_wallpaper_tab, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        // bind runs after any add, so a missing id throws with the root already inside parent.
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeSetupWallpaperTabBinding bind(@NonNull View rootView) {
        // A null from ViewFinder is reported by id name; a present view of another class fails the
        // cast with ClassCastException.
        MaterialCardView installCard = (MaterialCardView) ViewFinder.findChildView(R.id.installCard, rootView);
        if (installCard == null) {
            throw missingView(rootView, R.id.installCard);
        }
        MaterialCardView unlockWithCoinsCard = (MaterialCardView) ViewFinder.findChildView(R.id.unlockWithCoinsCard, rootView);
        if (unlockWithCoinsCard == null) {
            throw missingView(rootView, R.id.unlockWithCoinsCard);
        }
        MaterialCardView watchAdsCard = (MaterialCardView) ViewFinder.findChildView(R.id.watchAdsCard, rootView);
        if (watchAdsCard == null) {
            throw missingView(rootView, R.id.watchAdsCard);
        }
        LottieAnimationView loader = (LottieAnimationView) ViewFinder.findChildView(R.id.loader, rootView);
        if (loader == null) {
            throw missingView(rootView, R.id.loader);
        }
        TextView unlockWithCoinsCardText = (TextView) ViewFinder.findChildView(R.id.unlockWithCoinsCardText, rootView);
        if (unlockWithCoinsCardText == null) {
            throw missingView(rootView, R.id.unlockWithCoinsCardText);
        }
        ImageView wallpaperPreview = (ImageView) ViewFinder.findChildView(R.id.wallpaperPreview, rootView);
        if (wallpaperPreview == null) {
            throw missingView(rootView, R.id.wallpaperPreview);
        }
        // The (View) cast narrows nothing; only the null check applies.
        View wallpaperPreviewPlaceholder = (View) ViewFinder.findChildView(R.id.wallpaperPreviewPlaceholder, rootView);
        if (wallpaperPreviewPlaceholder == null) {
            throw missingView(rootView, R.id.wallpaperPreviewPlaceholder);
        }
        TextView watchAdsCardText = (TextView) ViewFinder.findChildView(R.id.watchAdsCardText, rootView);
        if (watchAdsCardText == null) {
            throw missingView(rootView, R.id.watchAdsCardText);
        }
        // The root cast to LinearLayout runs last, once all eight lookups succeed.
        return new FragmentThemeSetupWallpaperTabBinding((LinearLayout) rootView, installCard, unlockWithCoinsCard, watchAdsCard, loader, unlockWithCoinsCardText, wallpaperPreview, wallpaperPreviewPlaceholder, watchAdsCardText);
    }

    /**
     * Returned, not thrown, so callers write throw; getResourceName yields the package:id/entry
     * name, and throws Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
