/*
 * Turns a finished signal collection into exactly one callback on the listener: the signals as a
 * JSON string, an error message, or an empty string when there are neither signals nor an error.
 */
package ads.signals;

import java.util.HashMap;

import firebase.crashlytics.SignalResult;

import org.json.JSONObject;

public abstract class BaseSignalCollector implements SignalCollector
{
    public final class SignalCallbackRunner implements Runnable
    {
        public final ActionHolder listener;
        public final SignalResult result;

        public SignalCallbackRunner(ActionHolder listener, SignalResult result) {
            this.listener = listener;
            this.result = result;
        }

        @Override
        public final void run()
        {
            // Non-empty signals win even when an error is also set, so one entry {"unitA":"q1"} is
            // sent as {"unitA":"q1"} and the error is ignored.
            HashMap signals = (HashMap) this.result.signals;

            if (signals.size() > 0) {
                this.listener.onSignalsCollected((new JSONObject(signals)).toString());
            } else {
                String error = (String) this.result.error;
                // No signals and no error are reported as a successful collection with an empty
                // string, not as a failure.
                if (error == null) {
                    this.listener.onSignalsCollected("");
                } else {
                    this.listener.onSignalsCollectionFailed(error);
                }

            }
        }
    }
}
