package app.ui;

import android.view.View;

import androidx.lifecycle.y0_2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnTermsOfUseClickCoroutine;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel;

import coroutines.CoroutineLauncher;
import reflect.KProperty;

/** Click listener that launches the onboarding view model's terms of use coroutine. */
public final class OnboardingStartClickListener implements View.OnClickListener {
    public final OnboardingStepBannerFragment owner;

    public OnboardingStartClickListener(OnboardingStepBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = OnboardingStepBannerFragment.properties;
        // The view model is obtained through the fragment's shared Lazy, so it is created on
        // first access.
        OnboardingViewModel viewModel = this.owner.getSharedViewModel$fonts_keyboard().getValue();
        // Acts as a null check: a null view model throws here, before anything is launched.
        viewModel.getClass();
        // The coroutine is launched without waiting, so the click returns at once.
        CoroutineLauncher.launch(y0_2.a(viewModel), viewModel.dispatcherProvider.dispatcher(), null, new OnTermsOfUseClickCoroutine(viewModel, null), 2);
    }
}
