package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding of one inflated layout: holds its views and hands out the layout root.
 */
public interface LayoutBinding extends ViewBinding {
    @Override
    @NonNull
    View getRoot();
}
