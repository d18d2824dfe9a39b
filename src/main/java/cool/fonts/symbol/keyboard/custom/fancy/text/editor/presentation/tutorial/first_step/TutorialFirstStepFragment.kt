/*
 * Shows the first tutorial screen and moves on to the second step once the keyboard reports itself
 * enabled. inflateBinding builds the view binding by hand. setupListeners then wires the two
 * buttons through that binding, so it relies on the base class having stored the binding first.
 * Each onResume asks the view model's keyboard component whether the keyboard is enabled and, if
 * so, navigates to the second step. Coming back to this screen with the keyboard already on
 * therefore skips it straight away.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.first_step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.textview.MaterialTextView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentTutorialFirstStepBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupWindowInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo

import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialFirstStepFragment : BaseFragment() {

    /**
     * Supplied by Koin and scoped to this fragment; getViewModel hands it to the base class as a
     * BaseViewModel.
     */
    private val viewModel: TutorialFirstStepViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding? {
        // attachToRoot is false, so the root comes back unattached and the container only supplies
        // layout parameters.
        val view = inflater.inflate(R.layout.fragment_tutorial_first_step, container, false)
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.back_button)
        if (backButton != null) {
            // missingId is moved forward before each lookup, so if, say, barrier_text is absent
            // the message names barrier_text rather than back_button.
            missingId = R.id.barrier_text
            val barrierText = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_text)
            if (barrierText != null) {
                missingId = R.id.button_enable_fonts_keyboard
                val buttonEnableFontsKeyboard =
                    ViewBindings.findChildViewById<TextView>(view, R.id.button_enable_fonts_keyboard)
                if (buttonEnableFontsKeyboard != null) {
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
                                // Reached only when all six child views are found; the cast throws
                                // ClassCastException if the layout root is not a ConstraintLayout.
                                return FragmentTutorialFirstStepBinding(
                                    view as ConstraintLayout,
                                    backButton,
                                    barrierText,
                                    buttonEnableFontsKeyboard,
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
        // Turns the numeric id into its full package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as FragmentTutorialFirstStepBinding?)?.apply {
            // Both buttons share one listener class and differ only in the integer: 0 for the
            // enable button here, 1 for the back button.
            buttonEnableFontsKeyboard.setOnClickListener(ButtonClickListener(this@TutorialFirstStepFragment, 0))
            backButton.setOnClickListener(ButtonClickListener(this@TutorialFirstStepFragment, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so navigation fires whenever the fragment becomes visible again
        // with the keyboard enabled, including on return from another activity.
        if (viewModel.keyboardComponent.isKeyboardEnabled()) {
            navigateTo(TutorialFirstStepFragmentDirections.actionNavigationTutorialFirstStepToNavigationTutorialSecondStep())
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so insets are applied to the inflated root.
        setupWindowInsets(view)
    }


    companion object{

        const val RESET_VALUE = 0

    }
}
