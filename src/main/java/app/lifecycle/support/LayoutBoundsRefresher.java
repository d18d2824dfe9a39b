/*
 * Runnable that revisits every view in the shared ShowBoundsView list after the layout-bounds
 * debug setting may have changed, under that list's lock. The handling differs by API level.
 */
package app.lifecycle.support;

import android.os.Build;
import android.view.View;

import com.applovin.impl.p40_2;
import com.applovin.impl.q40_2;

import collection.ArrayBackedList;

import kotlin.Unit;

public final class LayoutBoundsRefresher implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ArrayBackedList views = ShowBoundsView.activeViews;
        // The array and size read here stay consistent only while writers lock the same list
        // object.
        synchronized (views) {
            // Below API 30 each view's flag is re-read and work is posted only for views whose
            // value changed.
            if (Build.VERSION.SDK_INT < 30) {
                Object[] objArr = views.content;
                int size = views.size;
                for (int i = 0; i < size; i++) {
                    ShowBoundsView view = (ShowBoundsView) objArr[i];
                    boolean previous = view.getShowLayoutBounds();
                    Class<?> reflectedClass = ShowBoundsView.reflectedClass;
                    view.setShowLayoutBounds(ShowBoundsView.DebugFlags.readShowLayoutBounds());
                    // Posting only on change skips redundant work for views whose flag stayed the
                    // same.
                    if (previous != view.getShowLayoutBounds()) {
                        view.post(new p40_2(view, 2));
                    }
                }
            } else {
                Object[] objArr2 = views.content;
                int size2 = views.size;
                for (int i2 = 0; i2 < size2; i2++) {
                    View view2 = (ShowBoundsView) objArr2[i2];
                    view2.post(new q40_2(view2, 2));
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
