/*
 * Turns an inflated font_create_fragment view tree into one object holding typed references to its
 * FrameLayout root and thirteen named child views. Control runs inflate, then bind, then the
 * constructor: inflate builds the tree and optionally attaches it, and bind looks up each id
 * through ViewFinder, casts it and stops at the first null. The constructor only stores the
 * references. The instance keeps no other state and never looks views up again, so callers read
 * the public final fields directly.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view.FontCreateControlView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view.editable.EditableView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the font_create_fragment layout: its root and the views with ids that the code uses.
 */
public final class FontCreateFragmentBinding implements LayoutBinding {
    /**
     * Kept private so that getRoot, required by LayoutBinding, is the one way to reach the root
     * view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView pageCountView;

    @NonNull
    public final MaterialButton buttonNext;

    /**
     * Bound as a plain View, so whatever view class carries this id passes the cast in bind.
     */
    @NonNull
    public final View svgViewLayout;

    @NonNull
    public final RecyclerView selectGlyphsView;

    @NonNull
    public final MaterialButton buttonDone;

    @NonNull
    public final MaterialButton buttonPrev;

    @NonNull
    public final AppCompatEditText fontNameView;

    @NonNull
    public final FontCreateControlView control;

    @NonNull
    public final EditableView editableView;

    @NonNull
    public final LinearProgressIndicator progressSpinnerView;

    @NonNull
    public final TextView previewView;

    /**
     * Holds the stub itself. Once ViewStub.inflate() runs, the stub removes itself from the
     * hierarchy, so the inflated views must be taken from inflate()'s return value, not from this
     * field.
     */
    @NonNull
    public final ViewStub viewStubLayoutHints;

    public FontCreateFragmentBinding(@NonNull FrameLayout rootView, LinearLayout main, TextView pageCountView, MaterialButton buttonNext, View svgViewLayout, RecyclerView selectGlyphsView, MaterialButton buttonDone, MaterialButton buttonPrev, AppCompatEditText fontNameView, FontCreateControlView control, EditableView editableView, LinearProgressIndicator progressSpinnerView, TextView previewView, ViewStub viewStubLayoutHints) {
        this.rootView = rootView;
        this.main = main;
        this.pageCountView = pageCountView;
        this.buttonNext = buttonNext;
        this.svgViewLayout = svgViewLayout;
        this.selectGlyphsView = selectGlyphsView;
        this.buttonDone = buttonDone;
        this.buttonPrev = buttonPrev;
        this.fontNameView = fontNameView;
        this.control = control;
        this.editableView = editableView;
        this.progressSpinnerView = progressSpinnerView;
        this.previewView = previewView;
        this.viewStubLayoutHints = viewStubLayoutHints;
    }

    /**
     * Narrows the LayoutBinding return type to FrameLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent the inflater has nothing to build the
     * root's layout params from, so the root's layout_ attributes take effect only once a
     * container supplies params.
     */
    @NonNull
    public static FontCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FontCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent then only supplies layout
        // params, and the inflater returns the layout's own root rather than the parent. Attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.font_create_fragment, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException, so
            // the flag may only be set together with a parent.
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the root stays added to parent.
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FontCreateFragmentBinding bind(@NonNull View rootView) {
        // Each lookup casts before the null check. Casting null succeeds in Java, so a missing id
        // reaches the check and is reported by name, while a view of the wrong class throws
        // ClassCastException instead. For example, if R.id.main is absent, bind throws here and no
        // later id is looked up.
        LinearLayout main = (LinearLayout) ViewFinder.findChildView(R.id.main, rootView);
        if (main == null) {
            throw missingView(rootView, R.id.main);
        }
        TextView pageCountView = (TextView) ViewFinder.findChildView(R.id.pageCountView, rootView);
        if (pageCountView == null) {
            throw missingView(rootView, R.id.pageCountView);
        }
        MaterialButton buttonNext = (MaterialButton) ViewFinder.findChildView(R.id.buttonNext, rootView);
        if (buttonNext == null) {
            throw missingView(rootView, R.id.buttonNext);
        }
        View svgViewLayout = (View) ViewFinder.findChildView(R.id.svgViewLayout, rootView);
        if (svgViewLayout == null) {
            throw missingView(rootView, R.id.svgViewLayout);
        }
        RecyclerView selectGlyphsView = (RecyclerView) ViewFinder.findChildView(R.id.selectGlyphsView, rootView);
        if (selectGlyphsView == null) {
            throw missingView(rootView, R.id.selectGlyphsView);
        }
        MaterialButton buttonDone = (MaterialButton) ViewFinder.findChildView(R.id.buttonDone, rootView);
        if (buttonDone == null) {
            throw missingView(rootView, R.id.buttonDone);
        }
        MaterialButton buttonPrev = (MaterialButton) ViewFinder.findChildView(R.id.buttonPrev, rootView);
        if (buttonPrev == null) {
            throw missingView(rootView, R.id.buttonPrev);
        }
        AppCompatEditText fontNameView = (AppCompatEditText) ViewFinder.findChildView(R.id.fontNameView, rootView);
        if (fontNameView == null) {
            throw missingView(rootView, R.id.fontNameView);
        }
        FontCreateControlView control = (FontCreateControlView) ViewFinder.findChildView(R.id.control, rootView);
        if (control == null) {
            throw missingView(rootView, R.id.control);
        }
        EditableView editableView = (EditableView) ViewFinder.findChildView(R.id.editableView, rootView);
        if (editableView == null) {
            throw missingView(rootView, R.id.editableView);
        }
        LinearProgressIndicator progressSpinnerView = (LinearProgressIndicator) ViewFinder.findChildView(R.id.progressSpinnerView, rootView);
        if (progressSpinnerView == null) {
            throw missingView(rootView, R.id.progressSpinnerView);
        }
        TextView previewView = (TextView) ViewFinder.findChildView(R.id.previewView, rootView);
        if (previewView == null) {
            throw missingView(rootView, R.id.previewView);
        }
        ViewStub viewStubLayoutHints = (ViewStub) ViewFinder.findChildView(R.id.viewStubLayoutHints, rootView);
        if (viewStubLayoutHints == null) {
            throw missingView(rootView, R.id.viewStubLayoutHints);
        }
        // The root cast comes last, so an absent child is reported before a root of the wrong
        // class. A root that is not a FrameLayout throws ClassCastException here.
        return new FontCreateFragmentBinding((FrameLayout) rootView, main, pageCountView, buttonNext, svgViewLayout, selectGlyphsView, buttonDone, buttonPrev, fontNameView, control, editableView, progressSpinnerView, previewView, viewStubLayoutHints);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw and the
     * compiler sees that the branch ends. getResourceName yields a name of the form
     * package:type/entry, so the message shows the id's name, not its integer. An id unknown to
     * the root's Resources makes that call throw Resources.NotFoundException instead.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
