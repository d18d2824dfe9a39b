/*
 * Defers a two-argument static call chosen by kind. The argument is stored as a Parcelable, so
 * both an ApplicationExitInfo and a Uri fit the one field.
 */
package app.runnables;

import android.app.ApplicationExitInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.inmobi.media.O0;

public final class ImageLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Parcelable argument;

    public ImageLoadTask(Object obj, Parcelable parcelable, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = parcelable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                O0.a((O0) this.target, (ApplicationExitInfo) this.argument);
                return;
            default:
                ImageView view = (ImageView) this.target;
                // The Uri is passed before the view, the reverse of the order in which they are
                // stored.
                ImageViewUtils.e((Uri) this.argument, view);
                return;
        }
    }
}
