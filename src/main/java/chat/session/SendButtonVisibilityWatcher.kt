/*
 * Shows the send button only while the input holds text; an empty or null Editable hides it with
 * GONE, which also frees its layout space.
 */
package chat.session

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentTutorialChatStepBinding

class SendButtonVisibilityWatcher(private val binding: FragmentTutorialChatStepBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        binding.tvSend.visibility = if (s?.length ?: 0 > 0) View.VISIBLE else View.GONE
    }
}
