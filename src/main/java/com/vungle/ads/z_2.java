/*
 * Click listener that dispatches on a: 0 passes b, cast to b0_2, along with the clicked view to
 * b0_2.d; any other value calls doFinish on the shared OnboardingViewModel of an
 * OnboardingStepBannerFragment.
 */
package com.vungle.ads;

import android.view.View;

import app.lazy.LazyValue;

import app.ui.OnboardingStepBannerFragment;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel;

import kotlin.reflect.KProperty;

public final class z_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public z_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                b0_2.d((b0_2) obj, view);
                return;
            default:
                // The view model is reached through the sharedViewModel LazyValue of the fragment,
                // and the clicked view is not used on this branch.
                OnboardingStepBannerFragment onboardingStepBannerFragment = (OnboardingStepBannerFragment) obj;
                KProperty[] delegatedProperties = OnboardingStepBannerFragment.delegatedProperties;
                ((OnboardingViewModel) ((LazyValue) onboardingStepBannerFragment.sharedViewModel).getValue()).doFinish();
                return;
        }
    }
}
