/*
 * Defers one action chosen by kind: kind 0 passes the target as a JSONObject to K9.b, and other
 * kinds treat it as a TextInputLayout.
 */
package app.runnables;

import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.media.K9;

import org.json.JSONObject;

public final class JsonTask implements Runnable {
    public final int kind;
    public final Object target;

    public JsonTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                K9.b((JSONObject) obj);
                return;
            // Any nonzero kind calls requestLayout on the layout's f.
            default:
                ((TextInputLayout) obj).f.requestLayout();
                return;
        }
    }
}
