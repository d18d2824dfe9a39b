/*
 * Binds a constraint-layout root, a Lottie animation view and a RecyclerView as final fields.
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All argument types are distinct, so swapping the animation and the list by mistake is a
     * compile error.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.animation = animation;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
