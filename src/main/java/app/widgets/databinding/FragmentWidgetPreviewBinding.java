/*
 * Holds typed references to the views of the fragment_widget_preview layout, so callers reach them
 * without lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each required view by id in a fixed order and throws a NullPointerException naming the
 * first one that is missing; otherwise it builds the binding. The constructor only stores the
 * references it is given.
 */
package app.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_widget_preview layout: its root and the views with ids that the code uses.
 */
public final class FragmentWidgetPreviewBinding implements LayoutBinding {
    /**
     * The root is private and reached through getRoot. bind requires it to be a ConstraintLayout,
     * or the cast at the end throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final Group groupPaidButtons;

    @NonNull
    public final MaterialCardView installCard;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final ViewPager2 previewViewPager;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialCardView unlockWithCoinsCard;

    @NonNull
    public final TextView unlockWithCoinsCardText;

    @NonNull
    public final MaterialCardView watchAdsCard;

    @NonNull
    public final TextView watchAdsCardText;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the references as given without checking them; bind calls it only after every lookup
     * has returned a view.
     */
    public FragmentWidgetPreviewBinding(@NonNull ConstraintLayout rootView, AppCompatImageView closeBtn, Group groupPaidButtons, MaterialCardView installCard, FrameLayout layoutBanner, ViewPager2 previewViewPager, ProgressBar progress, MaterialCardView unlockWithCoinsCard, TextView unlockWithCoinsCardText, MaterialCardView watchAdsCard, TextView watchAdsCardText, ViewPager2 viewPager, TextView titleText) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.groupPaidButtons = groupPaidButtons;
        this.installCard = installCard;
        this.layoutBanner = layoutBanner;
        this.previewViewPager = previewViewPager;
        this.progress = progress;
        this.unlockWithCoinsCard = unlockWithCoinsCard;
        this.unlockWithCoinsCardText = unlockWithCoinsCardText;
        this.watchAdsCard = watchAdsCard;
        this.watchAdsCardText = watchAdsCardText;
        this.viewPager = viewPager;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params, so
        // whoever adds the view has to size it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the root's layout params be built for
        // that parent. The root is then added by hand only when asked, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_widget_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentWidgetPreviewBinding bind(@NonNull View rootView) {
        // Each lookup has its own null check, in field order. If installCard and progress were
        // both missing, only installCard would be reported, because the first throw ends the
        // method.
        AppCompatImageView closeBtn = (AppCompatImageView) ViewFinder.findChildView(R.id.closeBtn, rootView);
        if (closeBtn == null) {
            throw missingView(rootView, R.id.closeBtn);
        }
        Group groupPaidButtons = (Group) ViewFinder.findChildView(R.id.groupPaidButtons, rootView);
        if (groupPaidButtons == null) {
            throw missingView(rootView, R.id.groupPaidButtons);
        }
        MaterialCardView installCard = (MaterialCardView) ViewFinder.findChildView(R.id.installCard, rootView);
        if (installCard == null) {
            throw missingView(rootView, R.id.installCard);
        }
        // The field name differs from the id: this view is looked up by layout_banner.
        FrameLayout layoutBanner = (FrameLayout) ViewFinder.findChildView(R.id.layout_banner, rootView);
        if (layoutBanner == null) {
            throw missingView(rootView, R.id.layout_banner);
        }
        ViewPager2 previewViewPager = (ViewPager2) ViewFinder.findChildView(R.id.previewViewPager, rootView);
        if (previewViewPager == null) {
            throw missingView(rootView, R.id.previewViewPager);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        MaterialCardView unlockWithCoinsCard = (MaterialCardView) ViewFinder.findChildView(R.id.unlockWithCoinsCard, rootView);
        if (unlockWithCoinsCard == null) {
            throw missingView(rootView, R.id.unlockWithCoinsCard);
        }
        TextView unlockWithCoinsCardText = (TextView) ViewFinder.findChildView(R.id.unlockWithCoinsCardText, rootView);
        if (unlockWithCoinsCardText == null) {
            throw missingView(rootView, R.id.unlockWithCoinsCardText);
        }
        MaterialCardView watchAdsCard = (MaterialCardView) ViewFinder.findChildView(R.id.watchAdsCard, rootView);
        if (watchAdsCard == null) {
            throw missingView(rootView, R.id.watchAdsCard);
        }
        TextView watchAdsCardText = (TextView) ViewFinder.findChildView(R.id.watchAdsCardText, rootView);
        if (watchAdsCardText == null) {
            throw missingView(rootView, R.id.watchAdsCardText);
        }
        // The size pager is the preview pager; the title is the view with id title.
        ViewPager2 viewPager = previewViewPager;
        TextView titleText = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (titleText == null) {
            throw missingView(rootView, R.id.title);
        }
        // The root is cast only here, after all lookups, so a wrong root type is noticed only once
        // every view has been found.
        return new FragmentWidgetPreviewBinding((ConstraintLayout) rootView, closeBtn, groupPaidButtons, installCard, layoutBanner, previewViewPager, progress, unlockWithCoinsCard, unlockWithCoinsCardText, watchAdsCard, watchAdsCardText, viewPager, titleText);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName turns the numeric id into its full package:id/name form, so the message
        // ends in, for example, :id/closeBtn. An id unknown to these resources makes
        // getResourceName throw Resources.NotFoundException instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
