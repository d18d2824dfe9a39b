/*
 * Serves two click behaviours from one class, chosen by the case id given at construction. Case 0
 * treats the held object as an onboarding fragment and launches the privacy-policy coroutine on
 * its view model. Any other id treats it as an emoji key view holder and forwards the key's data
 * and the bound emoji to the holder's click callback. The held object must match the case, or the
 * cast fails with ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.y0_2;

import app.emoji2.EmojiIconDTO;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnPrivacyPolicyClickCoroutine;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKeyData;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyAdapter;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyView;

import coroutines.CoroutineLauncher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lazy.LazyValue;
import reflect.KProperty;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means onboarding, and any other value means emoji key.
     */
    public final int caseId;
    /**
     * Holds a fragment or a view holder depending on caseId, typed as Object so one class can
     * carry either.
     */
    public final Object require;

    public SwitchClickListener(Object obj, int i) {
        this.caseId = i;
        this.require = obj;
    }

    @Override
    public final void onClick(View view) {
        EmojiIconDTO emojiIconDTO;
        switch (this.caseId) {
            case 0:
                OnboardingStepBannerFragment onboardingStepBannerFragment = (OnboardingStepBannerFragment) this.require;
                KProperty<Object>[] properties = OnboardingStepBannerFragment.properties;
                // The fragment's step delegate is cast to LazyValue and read with getValue to
                // reach the view model.
                OnboardingViewModel viewModel = (OnboardingViewModel) ((LazyValue) onboardingStepBannerFragment.stepViewModelDelegate).getValue();
                viewModel.getClass();
                // The coroutine runs on the dispatcher from the view model's dispatcherProvider,
                // so the tap returns at once.
                CoroutineLauncher.launch(y0_2.a(viewModel), viewModel.dispatcherProvider.dispatcher(), null, new OnPrivacyPolicyClickCoroutine(viewModel, null), 2);
                return;
            default:
                EmojiKeyAdapter.EmojiKeyViewHolder holder = (EmojiKeyAdapter.EmojiKeyViewHolder) this.require;
                View itemView = holder.itemView;
                // If the item view is not an EmojiKeyView, p stays null and the tap is ignored.
                EmojiKeyView p = itemView instanceof EmojiKeyView ? (EmojiKeyView) itemView : null;
                // The tap is also ignored when no emoji is bound, for example an EmojiKeyView
                // whose holder item is null.
                if (p != null && (emojiIconDTO = holder.item) != null) {
                    // Pairs the key data of the view's key with the bound emoji, in that order.
                    Pair pair = new Pair(p.getKey().keyData, emojiIconDTO);
                    Function1<Pair<EmojiKeyData, EmojiIconDTO>, Unit> onKeyClick = holder.onKeyClick;
                    // With no callback set, the tap is dropped silently.
                    if (onKeyClick != null) {
                        onKeyClick.invoke(pair);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
