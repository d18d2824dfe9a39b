/*
 * Holds a SettingsLanguageHintView root and two TextViews. The constructor stores them, and
 * getRoot returns the root as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.hint.functions.SettingsLanguageHintView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the item text pair layout.
 */
public final class ItemTextPairBinding implements LayoutBinding {
    /**
     * Kept with its own type so callers can reach SettingsLanguageHintView methods without casting
     * the result of getRoot.
     */
    @NonNull
    public final SettingsLanguageHintView root;

    /**
     * firstText and secondText share a type, so only the argument order tells them apart.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ItemTextPairBinding(
            @NonNull SettingsLanguageHintView root,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
