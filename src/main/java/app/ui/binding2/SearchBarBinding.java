/*
 * Binds a constraint-layout root with an edit text, an image view, a results list and a text view.
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView resultsList;

    /**
     * Only inputField is narrowed to AppCompatEditText. emptyText accepts any TextView, and an
     * edit text is a TextView, so the input could be passed there too without a compile error.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText inputField, @NonNull AppCompatImageView clearButton, @NonNull RecyclerView resultsList, @NonNull TextView emptyText) {
        this.rootLayout = rootView;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
