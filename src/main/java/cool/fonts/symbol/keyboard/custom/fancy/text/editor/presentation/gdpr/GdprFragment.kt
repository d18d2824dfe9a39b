/*
 * Shows the GDPR screen, sends its button and description clicks to GdprViewModel, and turns the
 * view model's output into UI changes. State flows through the viewState watcher into the
 * description view, and one-off events become calls on AppNavigator. The keyboard is hidden when
 * the view is created and again on every resume.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.gdpr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.datatransport.cct.v
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bindViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.viewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentGdprBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.AppNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class GdprFragment : Fragment(R.layout.fragment_gdpr) {

    private val binding by v(FragmentGdprBinding::bind)
    /**
     * The view model and navigator are both resolved through Koin.
     */
    private val viewModel by viewModel<GdprViewModel>()

    // Pushes the state's description into the description view whenever it changes.
    private val viewState = viewStateWatcher<GdprViewModel.State> {
        GdprViewModel.State::description.watch { binding.description.setText(it) }
    }
    private val navigator: AppNavigator = get()

    /**
     * Hides the keyboard on every resume, not only when the view is first created.
     */
    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboard(owner = this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.hideKeyboard(owner = this)
        binding.btnContinue.setOnClickListener { viewModel.onContinueClick() }
        binding.description.setOnClickListener { viewModel.onDescriptionClick() }
        // Bound to the view's lifecycle at STARTED rather than to the fragment, so state delivery
        // follows the view.
        viewModel.bindViewState(viewLifecycleOwner, Lifecycle.State.STARTED, viewState)
        // Each of the three event kinds maps to exactly one navigator action.
        viewModel.observe(viewLifecycleOwner.lifecycle) { event ->
            when (event) {
                is GdprViewModel.Event.Next -> navigator.navigateNext(owner = this)
                is GdprViewModel.Event.Message -> navigator.navigateWithMessage(owner = this, title = event.title, message = event.message)
                is GdprViewModel.Event.Back -> {
                    // Open dialogs are dismissed before navigating back.
                    ViewUtils.dismissDialogs(this)
                    navigator.navigateBack(owner = this)
                }
            }
        }
    }
}
