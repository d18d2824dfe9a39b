/*
 * Supplies one of two results, chosen by argCount on each invoke: 0 requests a permission through
 * PermissionHelper for a GarmeLixFragment and returns Unit, and any other value returns the
 * appWidgetDao from the database of an AppComponentsImpl.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen;

import androidx.fragment.app.FragmentActivity;

import app.di2.AppComponentsImpl;

import app.ui.permission.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullScreenInvoker implements Function0 {
    public final int argCount;
    public final Object argZero;

    public FullScreenInvoker(Object obj, int i) {
        this.argCount = i;
        this.argZero = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.argCount;
        Object obj = this.argZero;
        switch (i) {
            case 0:
                GarmeLixFragment garmeLixFragment = (GarmeLixFragment) obj;
                FragmentActivity activity = garmeLixFragment.getActivity();
                // getActivity returns null when the fragment is detached; the request is then
                // skipped silently and Unit is still returned.
                if (activity != null) {
                    PermissionHelper.INSTANCE.requestPermission(activity);
                }
                return Unit.INSTANCE;
            default:
                return ((AppComponentsImpl) obj).database.appWidgetDao();
        }
    }
}
