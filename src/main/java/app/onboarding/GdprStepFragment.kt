/*
 * When the view is created, loads the GDPR description and finds the privacy policy phrase in it,
 * ignoring case. It then attaches a PrivacyPolicyClickableSpan to that range, and the span passes
 * the click on to the activity-scoped OnboardingViewModel.
 */
package app.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.databinding.FragmentStepGdprBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Onboarding step that shows the GDPR description with a clickable privacy policy phrase.
 */
class GdprStepFragment : Fragment(R.layout.fragment_step_gdpr) {

    private val binding by viewBinding(FragmentStepGdprBinding::bind)
    /**
     * This is public because PrivacyPolicyClickableSpan reads it through the fragment at click
     * time.
     */
    val viewModel by activityViewModel<OnboardingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            // Without LinkMovementMethod, the TextView does not pass taps on to the clickable
            // span.
            description.movementMethod = LinkMovementMethod.getInstance()

            val desc = getString(R.string.onboarding_step_gdpr_desc)
            val content = getString(R.string.onboarding_step_gdpr_text_privacy_policy)

            val onClick = PrivacyPolicyClickableSpan(this@GdprStepFragment)

            val spannable = SpannableStringBuilder(desc).apply {
                // The match ignores case, so a phrase such as "Privacy Policy" inside "...read our
                // privacy policy..." still gets the span.
                val start = desc.indexOf(content, ignoreCase = true)
                val end = start + content.length

                // A missing phrase gives start -1, and the text is shown without a link.
                if (start >= 0) {
                    setSpan(onClick, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            description.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }
}
