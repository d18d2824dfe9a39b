/*
 * Shows the background choices for the keyboard theme editor in a list and turns taps on them into
 * view-model events. Each ViewState from the view model's uiStateFlow is pushed into the
 * sectionItems Observable, whose single watcher hands the items list to the adapter. Presets and
 * the user's own images open different screens, and the gallery tile opens the photo picker flow;
 * every choice is logged to analytics. The system back press and the toolbar back button run the
 * same callback, which launches the back action on the IO dispatcher.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics2.ThemeMakerBackgroundChooseEvent
import app.analytics2.ThemeMakerPhotorollBtnTappedEvent
import app.keyboard.background.BackgroundEventHandler
import app.keyboard.background.MediaPickerResultCallback
import app.keyboard.event.collectEvent
import app.thumbnails.FragmentAdapterDelegate
import app.theme.source.ImageSource
import app.ui.extensions.applyBottomInsets
import app.viewstate.Observable
import app.viewstate.collectState
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorSelectBackgroundBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundViewModel.UiEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundViewModel.ViewState
import app.selectbg.SelectBgAdapter
import app.selectbg.SelectBgItemUi
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class KeyboardThemeEditorSelectBackgroundFragment :
    Fragment(R.layout.fragment_keyboard_theme_editor_select_background) {

    private val binding by viewBinding(FragmentKeyboardThemeEditorSelectBackgroundBinding::bind)
    private val viewModel by viewModel<KeyboardThemeEditorSelectBackgroundViewModel>()
    /**
     * The adapter is built through FragmentAdapterDelegate with a click handler bound to this
     * fragment, so each row tap reaches ItemClickHandler.invoke.
     */
    internal val sectionAdapter by FragmentAdapterDelegate(this) {
        SelectBgAdapter(ItemClickHandler(this))
    }

    /**
     * The launcher is registered at construction because the activity result API requires
     * registration before the fragment is started; its results go to MediaPickerResultCallback.
     */
    @Suppress("UNUSED")
    internal val pickImageLauncher =
        registerForActivityResult(PickVisualMedia(), MediaPickerResultCallback(this))

    /**
     * This is assigned once in init, and collectState feeds every new ViewState into it.
     */
    private val sectionItems: Observable<ViewState>

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val tempViewModel = viewModel
            // The view model is read once, and the back work runs in its viewModelScope on the IO
            // dispatcher rather than in a fragment scope.
            tempViewModel.viewModelScope.launch(tempViewModel.dispatcherProvider.io()) {
                onBackActionCoroutine(this, tempViewModel)
            }
        }
    }

    init {
        // Cleared when the fragment is destroyed
        val itemsRef = Ref.ObjectRef<Observable<ViewState>?>()

        val observer = LifecycleObserverBinder<ViewState>(itemsRef)
        // The binder watches viewLifecycleOwnerLiveData from fragment creation to destruction.
        // observeForever needs the matching removeObserver in onDestroy, or the observer would
        // outlive the fragment.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.observeForever(observer)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(observer)
                itemsRef.element = null
            }
        })

        // The watcher list is synchronized and holds one watcher. It selects ViewState.items,
        // compares old and new lists with ==, and passes the items to the adapter's submitList.
        sectionItems = Observable(
            Collections.synchronizedList(
                mutableListOf<Observable.Watcher<ViewState, *>>().apply {
                    add(
                        Observable.Watcher(
                            ViewState::items,
                            { items -> sectionAdapter.submitList(items) },
                            { old, new -> old == new }
                        )
                    )
                }
            )
        )

        itemsRef.element = sectionItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the callback with this fragment as owner makes the dispatcher route back presses
        // to it only while the fragment is at least started, and drops it when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment rather than the view, so it is detached here so that
        // the adapter does not keep referencing the old RecyclerView.
        binding.rvSections.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyBottomInsets()

        backPressedCallback.isEnabled = true

        // Configure toolbar
        binding.appToolbar.setBackButtonVisible(true)
        // The toolbar back button calls the same handler directly, so both back paths run one
        // action.
        binding.appToolbar.setOnBackBtnClickListener { backPressedCallback.handleOnBackPressed() }

        // Set up adapter for RecyclerView
        binding.rvSections.adapter = sectionAdapter

        // Events are collected against the view lifecycle owner, so collection follows this view
        // rather than the fragment.
        viewModel.collectEvent(
            lifecycleOwner = viewLifecycleOwner,
            block = BackgroundEventHandler(this)
        )

        // State is collected only while the view is at least STARTED. Each state goes into
        // sectionItems, which updates the adapter.
        viewModel.uiStateFlow.collectState(
            currentOwner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
            watcher = sectionItems
        )
    }

    /**
     * The handler holds the fragment and reads its view model on each tap instead of capturing one
     * up front.
     */
    class ItemClickHandler(
        private val receiver: KeyboardThemeEditorSelectBackgroundFragment
    ) : (SelectBgItemUi) -> Unit {
        override fun invoke(item: SelectBgItemUi) {
            val viewModel = receiver.viewModel
            val analytics = viewModel.analytic

            when (item) {
                is SelectBgItemUi.BgImageUi -> {
                    val id = item.id
                    val path = item.path

                    if (path.startsWith("file:///android_asset/")) {
                        viewModel.sendEvent(viewModel.viewModelScope, UiEvent.OpenEditorEvent(path))
                        analytics.logEvent(ThemeMakerBackgroundChooseEvent(ImageSource.PRESET, id))
                    } else {
                        viewModel.sendEvent(viewModel.viewModelScope, UiEvent.OpenCropBackgroundEvent(path))
                        analytics.logEvent(ThemeMakerBackgroundChooseEvent(ImageSource.OWN_PRESET, id))
                    }
                }

                is SelectBgItemUi.BgGalleryUi -> {
                    // The gallery tile logs its tap before asking the view model to open the photo
                    // gallery.
                    analytics.logEvent(ThemeMakerPhotorollBtnTappedEvent())
                    viewModel.sendEvent(viewModel.viewModelScope, UiEvent.OpenUserPhotoGalleryEvent)
                }
            }
        }
    }
}
