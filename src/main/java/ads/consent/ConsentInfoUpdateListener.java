/*
 * Bridges a successful consent-information update to the consent form. On success it asks the User
 * Messaging Platform to load the form, show it on the stored activity if required, and pass the
 * dismissal result to the stored callback.
 */
package ads.consent;

import com.applovin.impl.ps_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity;

/** Callback for consent info updates from the User Messaging Platform. */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;
    public final ps_2 callback;

    public ConsentInfoUpdateListener(MainActivity mainActivity, ps_2 callback) {
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The activity hosts the form. The callback is reached only through this dismissal
        // listener, never directly from the success method.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public final void onConsentFormDismissed(FormError formError) {
                // The FormError is forwarded unchanged. The platform reports a null error when
                // dismissal succeeded.
                callback.a(formError);
            }
        });
    }
}
