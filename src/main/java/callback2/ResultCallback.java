package callback2;

import androidx.annotation.NonNull;

import results.CallbackResult;

/**
 * CALLBACK
 * General purpose callback that receives a result.
 */

public interface ResultCallback {

    /**
     * The result argument is annotated non-null, so callers must not pass null.
     */
    void onResult(@NonNull CallbackResult result);

}
