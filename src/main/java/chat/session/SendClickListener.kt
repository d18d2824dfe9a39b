/*
 * Sends the typed message. The input's content, spans included, is copied, the field is cleared,
 * and a ChatMessage stamped with the current time is appended to the view model's state through a
 * compare-and-set loop.
 */
package chat.session

import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import chat.ChatMessage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel
import databinding.FragmentTutorialChatStepBinding

class SendClickListener(private val fragment: KeyboardUserTestChatFragment, private val binding: FragmentTutorialChatStepBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val input: AppCompatEditText = binding.evUserText
        // The copy is taken before setText clears the field, so the message keeps the text and any
        // sticker image spans.
        val s: SpannableStringBuilder = SpannableStringBuilder(input.text)
        input.setText("")
        val vm: KeyboardUserTestChatViewModel = fragment.viewModel
        // The time in milliseconds serves as the id, so two sends in the same millisecond share
        // one id.
        val id: Long = System.currentTimeMillis()
        val msg: ChatMessage = ChatMessage(s, false, id, -1)
        val list: MutableList<ChatMessage> = vm.viewState.value.messageItems.toMutableList()
        list.add(msg)
        val stateFlow = vm.stateFlow
        // compareAndSet retries until the swap succeeds. The new state is always built from the
        // messages in expect, plus the new message.
        while (true) {
            val expect = stateFlow.value
            val item: List<ChatMessage> = expect.messageItems + msg
            if (stateFlow.compareAndSet(expect, KeyboardUserTestChatViewModel.ViewState(item))) break
        }
    }
}
