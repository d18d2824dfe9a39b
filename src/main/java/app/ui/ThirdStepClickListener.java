package app.ui;

import android.view.View;

import reflect.KProperty;

public final class ThirdStepClickListener implements View.OnClickListener {
    public final OnboardingStepBannerFragment owner;

    public ThirdStepClickListener(OnboardingStepBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = OnboardingStepBannerFragment.properties;
        // Triggers the second action, the same handler FourthStepClickListener calls.
        this.owner.getStepViewModel().onSecondActionClick();
    }
}
