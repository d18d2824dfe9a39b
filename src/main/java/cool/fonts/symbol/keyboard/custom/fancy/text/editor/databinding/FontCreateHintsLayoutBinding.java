/*
 * Wraps the font_create_hints_layout tree in an object holding its ConstraintLayout root and four
 * Group and MaterialButton pairs. inflate builds the tree and passes its root to bind. bind
 * resolves each id through ViewFinder in declaration order, fails on the first one missing, and
 * hands every view to the constructor. The instance stores only these references.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the font_create_hints_layout layout: its root and the views with ids that the code uses.
 */
public final class FontCreateHintsLayoutBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * here shows or hides a whole set of views. The paired button is bound on its own so it can be
     * reached directly.
     */
    @NonNull
    public final Group drawCharacterGroup;

    @NonNull
    public final MaterialButton drawCharacterButton;

    @NonNull
    public final Group nextCharacterGroup;

    @NonNull
    public final MaterialButton nextCharacterButton;

    @NonNull
    public final Group nameFontGroup;

    @NonNull
    public final MaterialButton nameFontButton;

    @NonNull
    public final Group doneToCreateGroup;

    @NonNull
    public final MaterialButton doneToCreateButton;

    public FontCreateHintsLayoutBinding(@NonNull ConstraintLayout rootView, Group drawCharacterGroup, MaterialButton drawCharacterButton, Group nextCharacterGroup, MaterialButton nextCharacterButton, Group nameFontGroup, MaterialButton nameFontButton, Group doneToCreateGroup, MaterialButton doneToCreateButton) {
        this.rootView = rootView;
        this.drawCharacterGroup = drawCharacterGroup;
        this.drawCharacterButton = drawCharacterButton;
        this.nextCharacterGroup = nextCharacterGroup;
        this.nextCharacterButton = nextCharacterButton;
        this.nameFontGroup = nameFontGroup;
        this.nameFontButton = nameFontButton;
        this.doneToCreateGroup = doneToCreateGroup;
        this.doneToCreateButton = doneToCreateButton;
    }

    /**
     * Returns the ConstraintLayout type rather than the interface's type, so no cast is needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes have no parent to be resolved against
     * until some container adds the root.
     */
    @NonNull
    public static FontCreateHintsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FontCreateHintsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root. A non-null parent then
        // serves only to produce matching layout params.
        View root = inflater.inflate(R.layout.font_create_hints_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FontCreateHintsLayoutBinding bind(@NonNull View rootView) {
        // A missing id gives null, which passes the cast and is caught by the check below. A view
        // of another class fails the cast with ClassCastException before any check.
        Group drawCharacterGroup = (Group) ViewFinder.findChildView(R.id.drawCharacterGroup, rootView);
        if (drawCharacterGroup == null) {
            throw missingView(rootView, R.id.drawCharacterGroup);
        }
        MaterialButton drawCharacterButton = (MaterialButton) ViewFinder.findChildView(R.id.drawCharacterButton, rootView);
        if (drawCharacterButton == null) {
            throw missingView(rootView, R.id.drawCharacterButton);
        }
        Group nextCharacterGroup = (Group) ViewFinder.findChildView(R.id.nextCharacterGroup, rootView);
        if (nextCharacterGroup == null) {
            throw missingView(rootView, R.id.nextCharacterGroup);
        }
        MaterialButton nextCharacterButton = (MaterialButton) ViewFinder.findChildView(R.id.nextCharacterButton, rootView);
        if (nextCharacterButton == null) {
            throw missingView(rootView, R.id.nextCharacterButton);
        }
        Group nameFontGroup = (Group) ViewFinder.findChildView(R.id.nameFontGroup, rootView);
        if (nameFontGroup == null) {
            throw missingView(rootView, R.id.nameFontGroup);
        }
        MaterialButton nameFontButton = (MaterialButton) ViewFinder.findChildView(R.id.nameFontButton, rootView);
        if (nameFontButton == null) {
            throw missingView(rootView, R.id.nameFontButton);
        }
        Group doneToCreateGroup = (Group) ViewFinder.findChildView(R.id.doneToCreateGroup, rootView);
        if (doneToCreateGroup == null) {
            throw missingView(rootView, R.id.doneToCreateGroup);
        }
        MaterialButton doneToCreateButton = (MaterialButton) ViewFinder.findChildView(R.id.doneToCreateButton, rootView);
        if (doneToCreateButton == null) {
            throw missingView(rootView, R.id.doneToCreateButton);
        }
        // Casting the root last means missing children are reported first. A root of another class
        // throws ClassCastException here.
        return new FontCreateHintsLayoutBinding((ConstraintLayout) rootView, drawCharacterGroup, drawCharacterButton, nextCharacterGroup, nextCharacterButton, nameFontGroup, nameFontButton, doneToCreateGroup, doneToCreateButton);
    }

    /**
     * Puts the resource name, in package:type/entry form, in the message instead of the raw
     * integer id. The caller throws what this returns.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
