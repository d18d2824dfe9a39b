/*
 * Advances the onboarding flow by one step per click, keeping the current step in the view model's
 * state flow. Each click moves GDPR to STEP_1, STEP_1 to STEP_2, STEP_2 to STEP_3 and STEP_3 to
 * BANNER, logging an analytics event for the screen now shown. BANNER is final and ignores clicks.
 * The GDPR step also sends a consent-gathering event through the view model, and the move to
 * BANNER first sets a flag in the view model to false.
 */
package onboarding.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.analytics.events4.FirstScreenShownEvent;
import app.analytics.events4.SecondScreenShownEvent;
import app.analytics.events4.ThirdScreenShownEvent;
import app.analytics.events4.GdprAcceptEvent;

import analytics.interactor.AnalyticsTracker;

import analytics.banner.BannerShownEvent;

import kotlin.NoWhenBranchMatchedException;

/**
 * ON CLICK: ONBOARDING CLICK LISTENER
 */

public final class OnboardingClickListener implements View.OnClickListener {

    public final OnboardingFragment fragment;

    public OnboardingClickListener(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingViewModel viewModel = fragment.getViewModel();
        AnalyticsTracker analyticsTracker = viewModel.getAnalyticInteractor();
        MutableStateFlow<OnboardingStep> stateFlow = viewModel.getMutableGdprState();
        // A null step throws NullPointerException at this switch. A step without a case throws
        // NoWhenBranchMatchedException.
        switch (stateFlow.getValue()) {
            case GDPR:
                // The new step is written before any event is sent, so the state has already
                // advanced even if a later call throws.
                stateFlow.setValue(OnboardingStep.STEP_1);
                // GatherConsent is sent within the view model's scope, so its handling is tied to
                // the view model's lifetime.
                viewModel.sendEvent(ViewModelKt.getViewModelScope(viewModel),
                        OnboardingViewModel.OnboardingEvent.GatherConsent.INSTANCE);
                // Acceptance is logged before the first screen's event, and that order is kept in
                // the analytics calls.
                analyticsTracker.logEvent(new GdprAcceptEvent());
                analyticsTracker.logEvent(new FirstScreenShownEvent());
                break;
            case STEP_1:
                stateFlow.setValue(OnboardingStep.STEP_2);
                analyticsTracker.logEvent(new SecondScreenShownEvent());
                break;
            case STEP_2:
                stateFlow.setValue(OnboardingStep.STEP_3);
                analyticsTracker.logEvent(new ThirdScreenShownEvent());
                break;
            case STEP_3:
                // Update Values
                boolean previousStep = Boolean.FALSE;
                // The flag is written before the state moves to BANNER, so code reacting to BANNER
                // reads the flag as false.
                viewModel.getMutableFlag().setValue(previousStep);
                // Update Event
                stateFlow.setValue(OnboardingStep.BANNER);
                analyticsTracker.logEvent(new BannerShownEvent(
                        "001_native", "app_onboarding"));
                break;
            case BANNER:
                // Clicks on the final banner step change nothing.
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
