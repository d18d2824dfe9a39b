/*
 * Shows the second tutorial screen and keeps a repeating timer task running only while the
 * fragment is resumed. inflateBinding builds the binding by hand, and setupListeners wires the
 * switch and back buttons through the shared listener class. onResume creates a fresh Timer and
 * schedules BlinkTask to start at once and repeat every 200 ms. onPause cancels it, so these two
 * calls must stay paired, or a timer thread keeps running after the screen is hidden.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.second_step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.textview.MaterialTextView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentTutorialSecondStepBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupWindowInsets

import java.util.Timer

import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialSecondStepFragment : BaseFragment() {

    private val viewModel: TutorialSecondStepViewModel by viewModel()
    /**
     * Null until the first onResume; after onPause it still holds the cancelled timer.
     */
    private var timer: Timer? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding? {
        val view = inflater.inflate(R.layout.fragment_tutorial_second_step, container, false)
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.back_button)
        if (backButton != null) {
            // missingId always holds the id being looked up, so the exception names the first view
            // that could not be found.
            missingId = R.id.barrier_text
            val barrierText = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_text)
            if (barrierText != null) {
                missingId = R.id.button_switch_fonts_keyboard
                val buttonSwitchFontsKeyboard =
                    ViewBindings.findChildViewById<TextView>(view, R.id.button_switch_fonts_keyboard)
                if (buttonSwitchFontsKeyboard != null) {
                    missingId = R.id.text_view_step_tutorial
                    val textViewStepTutorial =
                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_step_tutorial)
                    if (textViewStepTutorial != null) {
                        missingId = R.id.text_view_title_tutorial
                        val textViewTitleTutorial =
                            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_title_tutorial)
                        if (textViewTitleTutorial != null) {
                            missingId = R.id.tutorial_image
                            val tutorialImage =
                                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tutorial_image)
                            if (tutorialImage != null) {
                                // Built only when all six views exist; the cast fails with
                                // ClassCastException if the layout root is not a ConstraintLayout.
                                return FragmentTutorialSecondStepBinding(
                                    view as ConstraintLayout,
                                    backButton,
                                    barrierText,
                                    buttonSwitchFontsKeyboard,
                                    textViewStepTutorial,
                                    textViewTitleTutorial,
                                    tutorialImage
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as FragmentTutorialSecondStepBinding?)?.apply {
            // 0 marks the switch button and 1 the back button for the shared listener class.
            buttonSwitchFontsKeyboard.setOnClickListener(ButtonClickListener(this@TutorialSecondStepFragment, 0))
            backButton.setOnClickListener(ButtonClickListener(this@TutorialSecondStepFragment, 1))
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops BlinkTask from running again and lets the timer's thread end; a
        // cancelled java.util.Timer cannot accept new tasks.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A new Timer on every resume, because scheduling on the one cancelled in onPause would
        // throw IllegalStateException.
        timer = Timer()
        // The delay is RESET_VALUE, so 0 ms and the first run is immediate, then runs repeat every
        // 200 ms with fixed delay on the timer's background thread, not the main thread.
        timer?.schedule(BlinkTask(this), RESET_VALUE.toLong(), 200L)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets(view)
    }

    companion object {
        const val RESET_VALUE = 0

    }

}
