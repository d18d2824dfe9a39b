/*
 * Gives typed access to the tutorial chat step screen: a text field, a close icon, a message list
 * and a send text view under a ConstraintLayout root. inflate builds the views from the layout and
 * hands the root to bind, which finds the four ids in order and then calls the constructor. The
 * binding only holds references and attaches no listeners or adapters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_tutorial_chat_step layout: its root and the views with ids that the code uses.
 */
public final class FragmentTutorialChatStepBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText evUserText;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvMessages;

    @NonNull
    public final TextView tvSend;

    /**
     * Assigns the views without checks; the NonNull promise on the fields holds only for bindings
     * made through bind.
     */
    public FragmentTutorialChatStepBinding(@NonNull ConstraintLayout rootView, AppCompatEditText evUserText, AppCompatImageView ivClose, RecyclerView rvMessages, TextView tvSend) {
        this.rootView = rootView;
        this.evUserText = evUserText;
        this.ivClose = ivClose;
        this.rvMessages = rvMessages;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTutorialChatStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's XML layout params are discarded and the root is not
        // attached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentTutorialChatStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial_chat_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentTutorialChatStepBinding bind(@NonNull View rootView) {
        // If a view under this id has another class, the cast throws ClassCastException before the
        // null check runs.
        AppCompatEditText evUserText = (AppCompatEditText) ViewFinder.findChildView(R.id.evUserText, rootView);
        if (evUserText == null) {
            throw missingView(rootView, R.id.evUserText);
        }
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        RecyclerView rvMessages = (RecyclerView) ViewFinder.findChildView(R.id.rvMessages, rootView);
        if (rvMessages == null) {
            throw missingView(rootView, R.id.rvMessages);
        }
        // The cast to TextView also accepts any subclass the layout declares under tvSend.
        TextView tvSend = (TextView) ViewFinder.findChildView(R.id.tvSend, rootView);
        if (tvSend == null) {
            throw missingView(rootView, R.id.tvSend);
        }
        // The ConstraintLayout cast requires rootView to be the layout's own root, not one of its
        // children.
        return new FragmentTutorialChatStepBinding((ConstraintLayout) rootView, evUserText, ivClose, rvMessages, tvSend);
    }

    /**
     * getResourceName turns the numeric id into a readable name for the message, such as one
     * ending in id/rvMessages.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
