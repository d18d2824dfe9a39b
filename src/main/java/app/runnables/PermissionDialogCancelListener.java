/*
 * Handles a dialog button press by passing the stored geolocation callback and origin, plus the
 * dialog and button id, to wa.b.
 */
package app.runnables;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.wa;

/**
 * Responde a un botón del diálogo de permiso de geolocalización para {@code origin}.
 */
public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * The constructor takes origin first but stores callback first; both stay fixed for the
     * listener's life.
     */
    public PermissionDialogCancelListener(String origin, GeolocationPermissions.Callback chromeClientCallback) {
        this.callback = chromeClientCallback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        wa.b(callback, origin, p1, p2);
    }
}
