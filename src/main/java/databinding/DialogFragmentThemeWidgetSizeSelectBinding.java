/*
 * Gives typed access to the widget size select sheet: a close icon, an install card and a preview
 * pager under a ConstraintLayout root. bind looks up three ids and builds the binding through the
 * four-argument constructor, which stores the one pager in both widgetPreviewViewPager and
 * widgetPreview. Both fields therefore refer to the same ViewPager2, so an adapter or page change
 * made through one shows through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the dialog_fragment_theme_widget_size_select layout: its root and the views with ids that the code uses.
 */
public final class DialogFragmentThemeWidgetSizeSelectBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final MaterialCardView installCard;

    @NonNull
    public final ViewPager2 widgetPreviewViewPager;

    /**
     * After bind this is the very object held in widgetPreviewViewPager; only a direct call to the
     * five-argument constructor can make them differ.
     */
    @NonNull
    public final ViewPager2 widgetPreview;

    /**
     * Takes the two pager references separately and checks neither; bind does not use this form.
     */
    public DialogFragmentThemeWidgetSizeSelectBinding(@NonNull ConstraintLayout rootView, AppCompatImageView closeBtn, MaterialCardView installCard, ViewPager2 widgetPreviewViewPager, ViewPager2 widgetPreview) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.installCard = installCard;
        this.widgetPreviewViewPager = widgetPreviewViewPager;
        this.widgetPreview = widgetPreview;
    }

    /** The sheet has one pager: widgetPreview is the same view as widgetPreviewViewPager. */
    public DialogFragmentThemeWidgetSizeSelectBinding(@NonNull ConstraintLayout rootView, AppCompatImageView closeBtn, MaterialCardView installCard, ViewPager2 widgetPreviewViewPager) {
        this(rootView, closeBtn, installCard, widgetPreviewViewPager, widgetPreviewViewPager);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentThemeWidgetSizeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the XML layout params of the root are ignored and the root is left
        // unattached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static DialogFragmentThemeWidgetSizeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_theme_widget_size_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static DialogFragmentThemeWidgetSizeSelectBinding bind(@NonNull View rootView) {
        AppCompatImageView closeBtn = (AppCompatImageView) ViewFinder.findChildView(R.id.closeBtn, rootView);
        if (closeBtn == null) {
            throw missingView(rootView, R.id.closeBtn);
        }
        MaterialCardView installCard = (MaterialCardView) ViewFinder.findChildView(R.id.installCard, rootView);
        if (installCard == null) {
            throw missingView(rootView, R.id.installCard);
        }
        // This is the only pager id looked up; when it is absent bind throws before either pager
        // field could be set.
        ViewPager2 widgetPreviewViewPager = (ViewPager2) ViewFinder.findChildView(R.id.widgetPreviewViewPager, rootView);
        if (widgetPreviewViewPager == null) {
            throw missingView(rootView, R.id.widgetPreviewViewPager);
        }
        // The four-argument form repeats widgetPreviewViewPager as widgetPreview, so no id of that
        // name is needed in the layout.
        return new DialogFragmentThemeWidgetSizeSelectBinding((ConstraintLayout) rootView, closeBtn, installCard, widgetPreviewViewPager);
    }

    /**
     * Returns the exception instead of throwing it, so each check in bind is a throw of its
     * result; the message holds the full resource name, such as one ending in id/installCard.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
