/*
 * Hosts the keyboard theme editor screen: a header with back and title, a live keyboard preview,
 * and a ViewPager2 of editor pages linked to tabs. Its view model receives parameters built by
 * FragmentInitializer from the nav args, and its events are handled by FragmentEventHandler. UI
 * state, the preview's background colour filter and the loading animation, is collected only while
 * the view is started. The back button and system back share one callback, and the pager's
 * callback and adapter are released in onDestroyView.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.keyboard.editor.FragmentEventHandler
import app.keyboard.editor.FragmentInitializer
import app.keyboard.editor.KeyboardEditorTab
import app.keyboard.editor.KeyboardPagerAdapter
import app.keyboard.editor.KeyboardThemeEditorFragmentArgs
import app.keyboard.editor.PreviewCaptureClickListener
import app.keyboard.editor.ThemeEditorPageChangeCallback
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.collectEvent
import app.ui.binding2.ThemeEditorBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview.KeyboardThemeEditorPreview
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The keyboard theme editor: the preview on top, the keys and effects pages under it, and a save
 * action that captures the preview and stores the theme.
 */
class KeyboardThemeEditorFragment : Fragment(R.layout.fragment_keyboard_theme_editor) {

    /**
     * Binds lazily through the local bind function, which needs the fragment's root view, so it is
     * read only from onViewCreated onwards.
     */
    private val binding by viewBinding { fragment: Fragment -> bind(fragment.requireView()) }

    internal val navArgs by navArgs<KeyboardThemeEditorFragmentArgs>()

    // themeId and bgPath from navArgs, in that order (FragmentInitializer type 0).
    internal val viewModel by viewModel<KeyboardThemeEditorViewModel> {
        FragmentInitializer(this, 0)() as ParametersHolder
    }

    /**
     * Scoped to the activity, so it is shared with other screens of the same activity instead of
     * being recreated with this fragment.
     */
    internal val previewViewModel by activityViewModel<PreviewViewModel>()

    private val pageChangeCallback = ThemeEditorPageChangeCallback(this)

    // System back and the back button both run the view model's back action, which drops the draft.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val vm = viewModel
            // Runs on the view model's scope with its io dispatcher, so the back action keeps
            // running even if the view is destroyed.
            vm.viewModelScope.launch(vm.dispatcherProvider.io()) { vm.onBackAction(this) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls the callback directly, so the on-screen back button does exactly what system back
        // does.
        binding.backButton.setOnClickListener { backPressedCallback.handleOnBackPressed() }
        // The title's click is handled by PreviewCaptureClickListener, which receives this
        // fragment and the binding.
        binding.titleText.setOnClickListener(PreviewCaptureClickListener(this, binding))

        binding.pager.adapter = KeyboardPagerAdapter(this)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            val editorTab = KeyboardEditorTab.entries[position]
            tab.setText(editorTab.titleResId)
            tab.setIcon(editorTab.iconResId)
        }.attach()

        // Events are collected with the view's lifecycle owner, which ties delivery to the view
        // and not to the fragment.
        viewModel.collectEvent(viewLifecycleOwner) { action -> FragmentEventHandler(this, 0)(action) }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on the next start, so the latest state is applied again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.preview.setBackgroundColorFilter(state.bgColorFilter)
                    binding.loadingAnimation.isVisible = state.hasProgress
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered and cleared before super, so the pager stops referencing this fragment's
        // callback and page adapter once the view is gone.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = null
        super.onDestroyView()
    }

    private companion object {
        fun bind(view: View): ThemeEditorBinding {
            // Looks up each child by id and throws a NullPointerException naming the missing
            // resource, so a layout that lacks any of these views fails at bind time; the root
            // itself is cast to ConstraintLayout.
            fun <V : View> required(id: Int): V = ViewBindings.findChildViewById<V>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ThemeEditorBinding(
                view as ConstraintLayout,
                required<AppCompatImageButton>(R.id.backButton),
                required<TextView>(R.id.titleText),
                required<KeyboardThemeEditorPreview>(R.id.preview),
                required<TabLayout>(R.id.tabLayout),
                required<ConstraintLayout>(R.id.contentLayout),
                required<ViewPager2>(R.id.pager),
                required<LottieAnimationView>(R.id.loadingAnimation),
            )
        }
    }
}
