/*
 * Gives typed access to the story_maker_fragment layout. inflate builds the view tree, bind finds
 * the toolbar, the storyMaker view, the button and the text field by id, and the instance keeps
 * them together with the root. A view that bind cannot find fails at once with an exception, not
 * later as a null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the story_maker_fragment layout: its root and the views with ids that the code uses.
 */
public final class StoryMakerFragmentBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View storyMaker;

    @NonNull
    public final MaterialButton btn;

    @NonNull
    public final AppCompatEditText etPlayContent;

    /**
     * bind passes only views it has already found, which keeps the non-null fields true.
     */
    public StoryMakerFragmentBinding(@NonNull LinearLayout rootView, Toolbar toolbar, View storyMaker, MaterialButton btn, AppCompatEditText etPlayContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.storyMaker = storyMaker;
        this.btn = btn;
        this.etPlayContent = etPlayContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryMakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root to a parent itself.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static StoryMakerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false, so the root gets layout params made for that
        // parent but is not added yet. The addView below adds it only when asked.
        View root = inflater.inflate(R.layout.story_maker_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static StoryMakerFragmentBinding bind(@NonNull View rootView) {
        // The lookups run in field order and stop at the first missing id. Each cast, including
        // the root's cast to LinearLayout, throws ClassCastException if the layout has that id on
        // a different view type.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        View storyMaker = (View) ViewFinder.findChildView(R.id.storyMaker, rootView);
        if (storyMaker == null) {
            throw missingView(rootView, R.id.storyMaker);
        }
        MaterialButton btn = (MaterialButton) ViewFinder.findChildView(R.id.btn, rootView);
        if (btn == null) {
            throw missingView(rootView, R.id.btn);
        }
        AppCompatEditText etPlayContent = (AppCompatEditText) ViewFinder.findChildView(R.id.etPlayContent, rootView);
        if (etPlayContent == null) {
            throw missingView(rootView, R.id.etPlayContent);
        }
        return new StoryMakerFragmentBinding((LinearLayout) rootView, toolbar, storyMaker, btn, etPlayContent);
    }

    /**
     * Builds the exception without throwing it, so each caller's throw shows where bind stops.
     * getResourceName gives the id's full package:type/name form.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
