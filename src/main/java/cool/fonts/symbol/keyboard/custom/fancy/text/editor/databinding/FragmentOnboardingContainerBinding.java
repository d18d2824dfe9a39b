/*
 * Binds the fragment_onboarding_container tree: a root LinearLayout plus seven children, including
 * two ViewPager2 widgets, a button and a separate text view for continuing. inflate builds the
 * tree unattached to parent and hands it to bind, which looks up each id once, throws through
 * missingView at the first null, and only then calls the constructor. The fields are final and
 * refer to this one tree.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_onboarding_container layout: its root and the views with ids that the code uses.
 */
public final class FragmentOnboardingContainerBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * vpContent and viewPagerSteps are two distinct ViewPager2 widgets under different ids.
     * Callers must pick the right field, because both have the same type.
     */
    @NonNull
    public final ViewPager2 vpContent;

    @NonNull
    public final ViewPager2 viewPagerSteps;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton btnContinue;

    /**
     * Plain View, so it offers no widget-specific methods.
     */
    @NonNull
    public final View debugInfo;

    @NonNull
    public final FrameLayout lytTitles;

    /**
     * A TextView bound separately from btnContinue. Changing one of them does not touch the other.
     */
    @NonNull
    public final TextView tvContinueButton;

    /**
     * Stores arguments positionally without checks. Swapping the two ViewPager2 arguments compiles
     * but crosses the fields, so the order must match the field list.
     */
    public FragmentOnboardingContainerBinding(@NonNull LinearLayout rootView, ViewPager2 vpContent, ViewPager2 viewPagerSteps, TextView messageText, MaterialButton btnContinue, View debugInfo, FrameLayout lytTitles, TextView tvContinueButton) {
        this.rootView = rootView;
        this.vpContent = vpContent;
        this.viewPagerSteps = viewPagerSteps;
        this.messageText = messageText;
        this.btnContinue = btnContinue;
        this.debugInfo = debugInfo;
        this.lytTitles = lytTitles;
        this.tvContinueButton = tvContinueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout root that bind
        // casts, not parent.
        View root = inflater.inflate(R.layout.fragment_onboarding_container, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentOnboardingContainerBinding bind(@NonNull View rootView) {
        // Ids are checked in field order, and the first null stops binding. Example: if vpContent
        // is present but viewPagerSteps is missing, the message names viewPagerSteps and
        // messageText is never looked up.
        ViewPager2 vpContent = (ViewPager2) ViewFinder.findChildView(R.id.vpContent, rootView);
        if (vpContent == null) {
            throw missingView(rootView, R.id.vpContent);
        }
        ViewPager2 viewPagerSteps = (ViewPager2) ViewFinder.findChildView(R.id.viewPagerSteps, rootView);
        if (viewPagerSteps == null) {
            throw missingView(rootView, R.id.viewPagerSteps);
        }
        TextView messageText = (TextView) ViewFinder.findChildView(R.id.messageText, rootView);
        if (messageText == null) {
            throw missingView(rootView, R.id.messageText);
        }
        MaterialButton btnContinue = (MaterialButton) ViewFinder.findChildView(R.id.btnContinue, rootView);
        if (btnContinue == null) {
            throw missingView(rootView, R.id.btnContinue);
        }
        View debugInfo = (View) ViewFinder.findChildView(R.id.debugInfo, rootView);
        if (debugInfo == null) {
            throw missingView(rootView, R.id.debugInfo);
        }
        FrameLayout lytTitles = (FrameLayout) ViewFinder.findChildView(R.id.lytTitles, rootView);
        if (lytTitles == null) {
            throw missingView(rootView, R.id.lytTitles);
        }
        TextView tvContinueButton = (TextView) ViewFinder.findChildView(R.id.tvContinueButton, rootView);
        if (tvContinueButton == null) {
            throw missingView(rootView, R.id.tvContinueButton);
        }
        // The cast requires a LinearLayout root; any other root type throws ClassCastException.
        return new FragmentOnboardingContainerBinding((LinearLayout) rootView, vpContent, viewPagerSteps, messageText, btnContinue, debugInfo, lytTitles, tvContinueButton);
    }

    /**
     * Returned for the caller to throw. getResourceName throws Resources.NotFoundException for an
     * unknown id instead of producing the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
