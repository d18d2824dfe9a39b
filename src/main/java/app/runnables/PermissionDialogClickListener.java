/*
 * Handles a dialog button press by handing the stored geolocation callback and origin, along with
 * the dialog and button id, to wa.a.
 */
package app.runnables;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.wa;

/**
 * Responde a un botón del diálogo de permiso de geolocalización para {@code origin}.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Parameters arrive as origin then callback; both fields are final and never change after this
     * assignment.
     */
    public PermissionDialogClickListener(String origin, GeolocationPermissions.Callback chromeClientCallback) {
        this.callback = chromeClientCallback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        wa.a(callback, origin, p1, p2);
    }
}
