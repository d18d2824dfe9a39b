/*
 * Forwards a tap to the owning onboarding fragment's step view model and calls its first-action
 * handler. The view is ignored.
 */
package app.ui;

import android.view.View;

import reflect.KProperty;

public final class SecondStepClickListener implements View.OnClickListener {
    public final OnboardingStepBannerFragment owner;

    public SecondStepClickListener(OnboardingStepBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = OnboardingStepBannerFragment.properties;
        this.owner.getStepViewModel().onFirstActionClick();
    }
}
