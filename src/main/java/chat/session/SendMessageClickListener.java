/*
 * Handles a click in the tutorial chat step. It reads whether the user typed anything into
 * evUserText and passes that flag, with the fragment's view model, to
 * CloseTestScreenLauncher.launch.
 */
package chat.session;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import databinding.FragmentTutorialChatStepBinding;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel;




public final class SendMessageClickListener implements View.OnClickListener {
    public final FragmentTutorialChatStepBinding $inputHolder;
    public final KeyboardUserTestChatFragment this$0;

    public SendMessageClickListener(KeyboardUserTestChatFragment keyboardUserTestChatFragment, FragmentTutorialChatStepBinding searchBarBinding) {
        this.this$0 = keyboardUserTestChatFragment;
        this.$inputHolder = searchBarBinding;
    }

    @Override
    public final void onClick(View view) {
        // The view model is looked up on each click instead of being kept in a field.
        KeyboardUserTestChatViewModel viewModel = CloseTestScreenLauncher.viewModelOf(this.this$0);
        CharSequence text = this.$inputHolder.evUserText.getText();
        boolean hasText = false;
        // A null or zero-length text leaves hasText false, while a single space has length 1 and
        // so sets it true.
        if (!(text == null || text.length() == 0)) {
            hasText = true;
        }
        CloseTestScreenLauncher.launch(viewModel, hasText);
    }
}
