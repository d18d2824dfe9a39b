/*
 * Holds twelve child views of the fragment_step_banner layout plus its root. inflate reads the
 * layout and passes it to bind, which looks each child up by id under the root, casts it to the
 * field's widget type and throws on the first id it cannot find. A binding made by bind therefore
 * has every field set, while the constructor stores whatever it is given. The class links none of
 * the views to each other, so their behaviour is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_step_banner layout: its root and the views with ids that the code uses.
 */
public final class StepBannerBinding implements LayoutBinding {
    /**
     * Kept private and exposed through getRoot, which the LayoutBinding interface declares.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id bottomContainer must be a FrameLayout, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * The three layout*Button fields are separate views from the radio buttons and the switch;
     * each is looked up by its own id.
     */
    @NonNull
    public final MaterialButton layoutTrialButton;

    @NonNull
    public final MaterialButton layoutWeeklyButton;

    @NonNull
    public final MaterialButton layoutYearlyButton;

    @NonNull
    public final MaterialButton privacyButton;

    @NonNull
    public final TextView subscriptionDesc;

    @NonNull
    public final MaterialButton termsButton;

    /**
     * Typed SwitchCompat, so the view with id trialSwitch in the layout must be of that class.
     */
    @NonNull
    public final SwitchCompat trialSwitch;

    @NonNull
    public final RadioButton weeklyRadio;

    @NonNull
    public final RadioButton yearlyRadio;

    /**
     * Stores the twelve views as given without checks; only bind makes sure each one was found.
     */
    public StepBannerBinding(@NonNull LinearLayout rootView, FrameLayout bottomContainer, MaterialButton closeButton, MaterialButton continueButton, MaterialButton layoutTrialButton, MaterialButton layoutWeeklyButton, MaterialButton layoutYearlyButton, MaterialButton privacyButton, TextView subscriptionDesc, MaterialButton termsButton, SwitchCompat trialSwitch, RadioButton weeklyRadio, RadioButton yearlyRadio) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.layoutTrialButton = layoutTrialButton;
        this.layoutWeeklyButton = layoutWeeklyButton;
        this.layoutYearlyButton = layoutYearlyButton;
        this.privacyButton = privacyButton;
        this.subscriptionDesc = subscriptionDesc;
        this.termsButton = termsButton;
        this.trialSwitch = trialSwitch;
        this.weeklyRadio = weeklyRadio;
        this.yearlyRadio = yearlyRadio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not apply the root's XML layout params.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static StepBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so parent must not be null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_step_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static StepBannerBinding bind(@NonNull View rootView) {
        // Lookups run in field order and the first null throws at once: a layout missing both
        // closeButton and termsButton reports closeButton.
        FrameLayout bottomContainer = (FrameLayout) ViewFinder.findChildView(R.id.bottomContainer, rootView);
        if (bottomContainer == null) {
            throw missingView(rootView, R.id.bottomContainer);
        }
        MaterialButton closeButton = (MaterialButton) ViewFinder.findChildView(R.id.closeButton, rootView);
        if (closeButton == null) {
            throw missingView(rootView, R.id.closeButton);
        }
        MaterialButton continueButton = (MaterialButton) ViewFinder.findChildView(R.id.continueButton, rootView);
        if (continueButton == null) {
            throw missingView(rootView, R.id.continueButton);
        }
        MaterialButton layoutTrialButton = (MaterialButton) ViewFinder.findChildView(R.id.layoutTrialButton, rootView);
        if (layoutTrialButton == null) {
            throw missingView(rootView, R.id.layoutTrialButton);
        }
        MaterialButton layoutWeeklyButton = (MaterialButton) ViewFinder.findChildView(R.id.layoutWeeklyButton, rootView);
        if (layoutWeeklyButton == null) {
            throw missingView(rootView, R.id.layoutWeeklyButton);
        }
        MaterialButton layoutYearlyButton = (MaterialButton) ViewFinder.findChildView(R.id.layoutYearlyButton, rootView);
        if (layoutYearlyButton == null) {
            throw missingView(rootView, R.id.layoutYearlyButton);
        }
        MaterialButton privacyButton = (MaterialButton) ViewFinder.findChildView(R.id.privacyButton, rootView);
        if (privacyButton == null) {
            throw missingView(rootView, R.id.privacyButton);
        }
        // Cast to TextView, the one text view among the bound children; its id must exist like all
        // the others.
        TextView subscriptionDesc = (TextView) ViewFinder.findChildView(R.id.subscriptionDesc, rootView);
        if (subscriptionDesc == null) {
            throw missingView(rootView, R.id.subscriptionDesc);
        }
        MaterialButton termsButton = (MaterialButton) ViewFinder.findChildView(R.id.termsButton, rootView);
        if (termsButton == null) {
            throw missingView(rootView, R.id.termsButton);
        }
        // A view with this id that is not a SwitchCompat makes the cast throw ClassCastException.
        SwitchCompat trialSwitch = (SwitchCompat) ViewFinder.findChildView(R.id.trialSwitch, rootView);
        if (trialSwitch == null) {
            throw missingView(rootView, R.id.trialSwitch);
        }
        RadioButton weeklyRadio = (RadioButton) ViewFinder.findChildView(R.id.weeklyRadio, rootView);
        if (weeklyRadio == null) {
            throw missingView(rootView, R.id.weeklyRadio);
        }
        // The last of the twelve lookups; once it succeeds, every field has a non-null view.
        RadioButton yearlyRadio = (RadioButton) ViewFinder.findChildView(R.id.yearlyRadio, rootView);
        if (yearlyRadio == null) {
            throw missingView(rootView, R.id.yearlyRadio);
        }
        // The root is cast to LinearLayout only after all twelve lookups, so a root of another
        // type throws here.
        return new StepBannerBinding((LinearLayout) rootView, bottomContainer, closeButton, continueButton, layoutTrialButton, layoutWeeklyButton, layoutYearlyButton, privacyButton, subscriptionDesc, termsButton, trialSwitch, weeklyRadio, yearlyRadio);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Returned rather than thrown, so each call site writes throw and the compiler sees that
        // branch end.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
