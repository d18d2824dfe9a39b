/*
 * Drives the keyboard theme editor's key settings screen. Seek bars and color selectors pass user
 * input to the view model. View-model state comes back through an Observable controller, which
 * sends button templates to the shape adapter and saved colors to the binding. The controller is
 * built once in init, before any view exists, and a lifecycle observer clears its value each time
 * a view is destroyed. It drops the controller entirely when the fragment is destroyed.
 */
package app.keyboard.buttonpreset

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel.ViewState
import app.keyboard.event.collectEvent
import app.ui.extensions.fragmentAdapter
import app.ui.permission.SeekBarProgressListener
import app.viewstate.Observable
import app.viewstate.collect
import by.kirich1409.viewbindingdelegate.viewBinding
import colorpicker.ThemeColor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

class KeyboardThemeEditorKeysFragment :
	Fragment( R.layout.fragment_keyboard_theme_editor_keys ) {

	internal val viewModel by viewModel<KeyboardThemeEditorKeysViewModel>()
	internal val binding by viewBinding(
		ThemeEditorKeysBinder()
	)

	internal val buttonShapeAdapter by fragmentAdapter( ButtonPreviewFactory( this ) )

	private val shapeSelectionController: Observable< ViewState >

	init {
		// The controller is detached on every view destroy and released when the fragment is destroyed.
		val holder = Ref.ObjectRef< Observable< ViewState > >()
		// Registered in the constructor, so the observer's onCreate runs before the first view
		// lifecycle owner is published.
		lifecycle.addObserver( ViewLifecycleObserver( holder, this ) )
		val builder = Observable.Builder< ViewState >()
		// These bindings read the adapter and binding only when state is delivered, which starts
		// after onViewCreated begins collecting.
		builder.bind( ViewState::buttonTemplates ) { buttonShapeAdapter.submitList( it ) }
		builder.bind( ViewState::initialTextColor ) { binding.applySavedTextColor( it ) }
		builder.bind( ViewState::initialKeyboardColor ) { binding.applySavedKeyboardColor( it ) }
		val controller = builder.build()
		holder.element = controller
		shapeSelectionController = controller
	}

	override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
		super.onViewCreated( view, savedInstanceState )

		val binding = binding

		binding.sbBgBrightness.setOnSeekBarChangeListener( SeekBarProgressListener { progress: Int ->
			viewModel.onSliderBrightnessChanged( progress )
		} )

		binding.sbKeyBgTransparency.setOnSeekBarChangeListener( SeekBarProgressListener { progress: Int ->
			viewModel.onSliderKeyBackgroundTransparencyChanged( progress )
		} )

		binding.selectorKeyboardColor.setColorListener { color: ThemeColor ->
			viewModel.onKeyboardColorChanged( color )
		}

		binding.selectorTextColor.setColorListener { color: ThemeColor ->
			viewModel.onKeyboardTextColorChanged( color )
		}

		binding.rvKeyShapePresets.apply {
			adapter = buttonShapeAdapter
		}

		viewModel.collectEvent( viewLifecycleOwner ) { }

		// Each state reaches the controller only while the view lifecycle is at least STARTED;
		// collection is scoped to viewLifecycleOwner.
		viewModel.uiState.collect(
			viewLifecycleOwner,
			Lifecycle.State.STARTED,
			shapeSelectionController
		)
	}

}
