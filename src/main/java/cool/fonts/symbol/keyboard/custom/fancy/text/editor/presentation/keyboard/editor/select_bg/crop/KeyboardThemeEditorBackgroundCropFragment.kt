/*
 * Shows the chosen background image in a crop view and turns the result into either a saved bitmap
 * or a return to the theme editor. The view model's state flow reaches the screen through an
 * Observable whose one watcher redraws the image whenever bgPath changes. Buttons do not act
 * directly: they send Crop or OpenEditor events through the view model, and the collector in
 * onViewCreated runs them. A finished crop arrives in cropCallback, which saves on viewModelScope
 * or, on failure, navigates back with the original path.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.theme.crop.CropFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorCropImageBinding
import crop.CropCallback
import app.keyboard.event.collectEvent
import app.ui.extensions.applyTopBottomInsets
import java.io.File
import java.util.Collections
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.viewstate.Observable
import app.viewstate.watch
import app.actions.ExceptionObserver.Companion.createExceptionHandler

class KeyboardThemeEditorBackgroundCropFragment : Fragment(R.layout.fragment_keyboard_theme_editor_crop_image) {

    internal val binding by viewBinding(FragmentKeyboardThemeEditorCropImageBinding::bind)

    /**
     * Read lazily, so the first access (here, building viewModel) throws IllegalStateException if
     * the fragment was opened without arguments.
     */
    private val navArgs: CropFragmentArgs by NavArgsLazy(CropFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * bgPath from the navigation arguments is passed to Koin as the view model's constructor
     * parameter.
     */
    internal val viewModel: KeyboardThemeEditorCropViewModel by viewModel { parametersOf(navArgs.bgPath) }

    private val observable: Observable<KeyboardThemeEditorCropViewModel.ViewState>

    init {
        // A nullable local, so the lifecycle callbacks below can reach the Observable built at the
        // end of init and drop it once the fragment is destroyed.
        var observableRef: Observable<KeyboardThemeEditorCropViewModel.ViewState>? = null
        // Clears the watcher's kept state when a view is destroyed and drops it with the fragment.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs for each new view lifecycle owner; a null owner means no view exists and is
            // ignored.
            private val viewLifecycleObserver = Observer<LifecycleOwner?> { owner ->
                if (owner == null) {
                    return@Observer
                }
                owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        observableRef?.lastState = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is not bound to any lifecycle, so only the removeObserver call in
                // onDestroy stops it.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
                observableRef = null
            }
        })
        // The only watcher calls setBgPath, and only when bgPath differs between the old and new
        // state; changes to isZoomed or isMoved never reach it.
        val watchers = Collections.synchronizedList(
            ArrayList<Observable.Watcher<KeyboardThemeEditorCropViewModel.ViewState, *>>()
        )
        watchers.add(
            Observable.Watcher(KeyboardThemeEditorCropViewModel.ViewState::bgPath, ::setBgPath) { old, new -> old != new }
        )
        val created = Observable(watchers)
        observableRef = created
        observable = created
    }

    /**
     * Kept in a field so that the same instance is added with addIfAbsent and removed again in
     * onDestroyView.
     */
    private val cropCallback = object : CropCallback {
        override fun onCropped(bitmap: Bitmap) {
            // requireContext throws if the fragment is no longer attached when the crop finishes.
            saveCroppedImage(viewModel, bitmap, requireContext())
        }

        override fun onFailure(e: Exception) {
            // After a failed crop the editor is reopened with the view model's unchanged bgPath.
            AppLogger.error(e.localizedMessage)
            viewModel.singleEvent.sendEvent(
                viewModel.viewModelScope,
                KeyboardThemeEditorCropViewModel.Event.OpenEditor(viewModel.bgPath)
            )
        }
    }

    override fun onDestroyView() {
        // Removed before super while binding can still be reached, so the crop view being torn
        // down keeps no reference to this fragment's callback.
        binding.imageCropView.listeners.remove(cropCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyTopBottomInsets()
        binding.apply {
            ivBack.setOnClickListener {
                viewModel.singleEvent.sendEvent(
                    viewModel.viewModelScope,
                    KeyboardThemeEditorCropViewModel.Event.OpenEditor(navArgs.bgPath)
                )
            }
            // Cropping runs in the event collector below, which calls imageCropView.crop(); the
            // result comes back through cropCallback.
            tvNextButton.setOnClickListener {
                viewModel.singleEvent.sendEvent(viewModel.viewModelScope, KeyboardThemeEditorCropViewModel.Event.Crop)
            }
            imageCropView.apply {
                listeners.addIfAbsent(cropCallback)
                // These flags are only ever set to true here, and they are never reset.
                setOnZoomBlock { viewModel.mutableState.update { it.copy(isZoomed = true) } }
                setOnMoveBlock { viewModel.mutableState.update { it.copy(isMoved = true) } }
            }
        }
        viewModel.collectEvent(viewLifecycleOwner) {
            when (it) {
                is KeyboardThemeEditorCropViewModel.Event.Crop -> binding.imageCropView.crop()
                is KeyboardThemeEditorCropViewModel.Event.OpenEditor -> openEditor(it.bgPath)
            }
        }
        // Delivers states only while the view is at least STARTED; the first delivery carries
        // bgPath and draws the image.
        viewModel.state.watch(viewLifecycleOwner, Lifecycle.State.STARTED, observable)
    }

    /** bgPath is a file path, or the picker's content:// uri (MediaPickerResultCallback). */
    private fun setBgPath(bgPath: String) {
        val uri = Uri.parse(bgPath)
        if (uri.scheme != null) binding.imageCropView.setUri(uri) else binding.imageCropView.drawCroppingImageFromFile(File(bgPath))
    }

    private fun saveCroppedImage(
        viewModel: KeyboardThemeEditorCropViewModel,
        bitmap: Bitmap,
        context: Context
    ) {
        // Runs on viewModelScope, so the save is not cancelled when the view is destroyed.
        // Exceptions go to the handler built from exceptionsEmitter.
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.getThemeRepository() + viewModel.exceptionsEmitter.createExceptionHandler()
        ) {
            // The launched coroutine's own scope is passed to the SaveCroppedBitmapCoroutine
            // invocation.
            SaveCroppedBitmapCoroutine(viewModel, bitmap, context)(this)
        }
    }

    private fun openEditor(bgPath: String) {
        findNavController().navigate(KeyboardThemeEditorBackgroundCropFragmentDirections.OpenThemeEditor(bgPath))
    }
}
