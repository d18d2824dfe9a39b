/*
 * Binds the second tutorial step: a ConstraintLayout root with a back button, a barrier, a text
 * view bound as buttonSwitchFontsKeyboard, two MaterialTextViews and an image view. Either inflate
 * overload inflates the layout and calls bind. bind finds the six ids one after another, casts
 * each and builds the instance. Apart from button_switch_fonts_keyboard, the ids match those the
 * first tutorial step binding looks up. The same R.id values can serve both layouts because each
 * binding looks them up in the root it is given.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_tutorial_second_step layout: its root and the views with ids that the code uses.
 */
public final class FragmentTutorialSecondStepBinding implements LayoutBinding {
    /**
     * Final and private; getRoot is the only way to reach it, and it returns the ConstraintLayout
     * that bind cast from the given root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final Barrier barrierText;

    /**
     * Typed as TextView, so bind accepts any TextView subclass under this id; the name alone does
     * not require a button class.
     */
    @NonNull
    public final TextView buttonSwitchFontsKeyboard;

    @NonNull
    public final MaterialTextView textViewStepTutorial;

    @NonNull
    public final MaterialTextView textViewTitleTutorial;

    @NonNull
    public final AppCompatImageView tutorialImage;

    /**
     * No null or type checks happen here; the positional arguments must follow the field order,
     * since the two MaterialTextView parameters can be swapped without a compile error.
     */
    public FragmentTutorialSecondStepBinding(@NonNull ConstraintLayout rootView, AppCompatImageButton backButton, Barrier barrierText, TextView buttonSwitchFontsKeyboard, MaterialTextView textViewStepTutorial, MaterialTextView textViewTitleTutorial, AppCompatImageView tutorialImage) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.barrierText = barrierText;
        this.buttonSwitchFontsKeyboard = buttonSwitchFontsKeyboard;
        this.textViewStepTutorial = textViewStepTutorial;
        this.textViewTitleTutorial = textViewTitleTutorial;
        this.tutorialImage = tutorialImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTutorialSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentTutorialSecondStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so attaching happens only through addView below, and only
        // when asked.
        View root = inflater.inflate(R.layout.fragment_tutorial_second_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentTutorialSecondStepBinding bind(@NonNull View rootView) {
        // Checks start with back_button; if every id is missing, only back_button is named in the
        // exception.
        AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildView(R.id.back_button, rootView);
        if (backButton == null) {
            throw missingView(rootView, R.id.back_button);
        }
        // A Barrier is a virtual ConstraintLayout helper but still a View with an id, so it must
        // be present like the others.
        Barrier barrierText = (Barrier) ViewFinder.findChildView(R.id.barrier_text, rootView);
        if (barrierText == null) {
            throw missingView(rootView, R.id.barrier_text);
        }
        TextView buttonSwitchFontsKeyboard = (TextView) ViewFinder.findChildView(R.id.button_switch_fonts_keyboard, rootView);
        if (buttonSwitchFontsKeyboard == null) {
            throw missingView(rootView, R.id.button_switch_fonts_keyboard);
        }
        MaterialTextView textViewStepTutorial = (MaterialTextView) ViewFinder.findChildView(R.id.text_view_step_tutorial, rootView);
        if (textViewStepTutorial == null) {
            throw missingView(rootView, R.id.text_view_step_tutorial);
        }
        MaterialTextView textViewTitleTutorial = (MaterialTextView) ViewFinder.findChildView(R.id.text_view_title_tutorial, rootView);
        if (textViewTitleTutorial == null) {
            throw missingView(rootView, R.id.text_view_title_tutorial);
        }
        AppCompatImageView tutorialImage = (AppCompatImageView) ViewFinder.findChildView(R.id.tutorial_image, rootView);
        if (tutorialImage == null) {
            throw missingView(rootView, R.id.tutorial_image);
        }
        return new FragmentTutorialSecondStepBinding((ConstraintLayout) rootView, backButton, barrierText, buttonSwitchFontsKeyboard, textViewStepTutorial, textViewTitleTutorial, tutorialImage);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Built here and thrown by the caller, which keeps each failing branch a single throw
        // statement.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
