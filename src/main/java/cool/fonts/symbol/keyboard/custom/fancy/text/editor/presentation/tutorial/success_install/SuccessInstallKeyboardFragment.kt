/*
 * Shows the install-success screen and returns to the previous destination when the view model
 * emits a navigate-back event. The Fragment constructor inflates the layout. The binding delegate
 * builds the binding from requireView, so it may only be read once the view exists, as
 * onViewCreated does. The return button gets a BackClickListener, and the back stack is popped
 * only in response to NavigateBackEvent from the view model.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.success_install

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentSuccessInstallKeyboardBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.BackClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyWindowInsets
import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class SuccessInstallKeyboardFragment :
    Fragment(R.layout.fragment_success_install_keyboard) {

    /**
     * requireView throws IllegalStateException when there is no view, so this lambda only works
     * during the view's lifetime.
     */
    private val binding by viewBinding { fragment: Fragment -> val view = fragment.requireView()
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.btnReturnTutorial
        val btnReturnTutorial = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnReturnTutorial)
        if (btnReturnTutorial != null) {
            // Each id is stored before its lookup, so the exception below names the view that was
            // missing.
            missingId = R.id.ivApps
            val ivApps = ViewBindings.findChildViewById<ImageView>(view, R.id.ivApps)
            if (ivApps != null) {
                missingId = R.id.ivGiphyMark
                val ivGiphyMark = ViewBindings.findChildViewById<ImageView>(view, R.id.ivGiphyMark)
                if (ivGiphyMark != null) {
                    missingId = R.id.tvDescriptionScreen
                    val tvDescriptionScreen = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescriptionScreen)
                    if (tvDescriptionScreen != null) {
                        missingId = R.id.tvSubTitle
                        val tvSubTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubTitle)
                        if (tvSubTitle != null) {
                            missingId = R.id.tvTitleScreen
                            val tvTitleScreen = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleScreen)
                            if (tvTitleScreen != null) {
                                // Returns from the lambda, not from the class, once all six views
                                // are found.
                                return@viewBinding FragmentSuccessInstallKeyboardBinding(
                                    view as ConstraintLayout,
                                    btnReturnTutorial,
                                    ivApps,
                                    ivGiphyMark,
                                    tvDescriptionScreen,
                                    tvSubTitle,
                                    tvTitleScreen
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; resolves missingId to its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val viewModel: SuccessInstallViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
        // Reading binding here is its first use, so the delegate builds it now from the created
        // view.
        binding.btnReturnTutorial.setOnClickListener(BackClickListener(this))
        // Tied to viewLifecycleOwner so the observer follows the view's lifetime rather than the
        // fragment's. On NavigateBackEvent, popBackStack removes the current destination, or
        // returns false and does nothing if there is nothing to pop.
        viewModel.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is SuccessInstallViewModel.SuccessInstallEvent.NavigateBackEvent -> findNavController().popBackStack()
            }
        }

    }
}
