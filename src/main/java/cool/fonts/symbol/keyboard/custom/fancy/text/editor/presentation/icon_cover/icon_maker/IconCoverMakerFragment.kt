/*
 * Runs the screen where the user names an app, picks it and pins an icon-cover widget to the
 * launcher. onBind registers a pin-result broadcast receiver, wires the views to view-model calls
 * and observes view-model events. Those events either pin a widget through the delegate, show an
 * alert or navigate to the app picker or an in-app banner. LiveData and flow observers keep the
 * preview, button state and hint text current, and the initial loads are launched last. The
 * receiver registered in onBind must be unregistered in onDestroyView, so the two calls stay
 * paired.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import app.appwidget2.AppWidgetIconResultReceiver
import app.widget.icon.AppWidgetIconDelegateImpl
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AdaptiveImageView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.IconCoverMakerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.DebouncedTextWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyWindowInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button.CenteredButton
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showAlert
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class IconCoverMakerFragment : BaseFragment(),
    KoinComponent {
    /**
     * Narrows the base binding to this screen's type; it is null whenever no view exists, which is
     * why every use below goes through a safe call.
     */
    override val binding: IconCoverMakerBinding? get() = super.binding as IconCoverMakerBinding?

    /*Vars*/
    private val delegate = AppWidgetIconDelegateImpl()

    /**
     * Supplies iconId, styleId and premium; the arguments are read lazily on first access.
     */
    private val navArgs by navArgs<IconCoverMakerFragmentArgs>()

    /**
     * The view model is keyed by the three nav arguments, so navArgs is first read when viewModel
     * is first touched.
     */
    private val viewModel: IconCoverMakerViewModel by viewModel {
        parametersOf(IconCoverMakerViewModel.Parameters(navArgs.iconId, navArgs.styleId, navArgs.premium))
    }

    /**
     * Koin lookups in this fragment, including the viewModel delegate, resolve through the
     * pin delegate's container.
     */
    override fun getKoin(): Koin = delegate.getKoin()

    /*Methods*/
    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): IconCoverMakerBinding {
        // Inflated without attaching to the container; the root is later cast to ConstraintLayout,
        // so the layout's root must be one.
        val view = layoutInflater.inflate(R.layout.icon_cover_maker, container, false)
        // the first child view that cannot be found is reported by its resource name
        var missingId = R.id.aivEditNameApp
        // Each lookup first stores the ID it is about to search for. A null result leaves the run
        // block early, so missingId names the first absent view and control falls through to the
        // throw.
        run {
            val aivEditNameApp = ViewBindings.findChildViewById<AdaptiveImageView>(view, missingId) ?: return@run
            missingId = R.id.aivIconApp
            val aivIconApp = ViewBindings.findChildViewById<AdaptiveImageView>(view, missingId) ?: return@run
            missingId = R.id.btnCreateIcon
            val btnCreateIcon = ViewBindings.findChildViewById<CenteredButton>(view, missingId) ?: return@run
            missingId = R.id.constraintLayout
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.etNameApp
            val etNameApp = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.ivClear
            val ivClear = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivIconCover
            val ivIconCover = ViewBindings.findChildViewById<AdaptiveImageView>(view, missingId) ?: return@run
            missingId = R.id.ivSelectApp
            val ivSelectApp = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.separator
            val separator = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.separatorAboveChangeIcon
            val separatorAboveChangeIcon = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.separatorEndBorder
            val separatorEndBorder = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.separatorFirstSeparator
            val separatorFirstSeparator = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = R.id.tvNameApp
            val tvNameApp = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            return IconCoverMakerBinding(
                view as ConstraintLayout,
                aivEditNameApp,
                aivIconApp,
                btnCreateIcon,
                constraintLayout,
                etNameApp,
                ivClear,
                ivIconCover,
                ivSelectApp,
                separator,
                separatorAboveChangeIcon,
                separatorEndBorder,
                separatorFirstSeparator,
                toolbar,
                tvNameApp
            )
        }
        // Turns the numeric ID into its resource name, so the exception message reads like
        // "…:id/etNameApp" rather than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The touch listener set below never calls performClick, which is what this suppression
     * covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBind() {
        super.onBind()
        // Registered as not exported, so only broadcasts from this app with this action reach the
        // receiver. Every onBind registers it again, and onDestroyView must undo it.
        ContextCompat.registerReceiver(
            requireContext(),
            pinnedResultReceiver,
            IntentFilter("icons pinned result"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The app picked on the select-app screen comes back under this key.
        setFragmentResultListener("IconCoverSelectAppFragment.FragmentResult") { _, bundle ->
            bundle.getString("SelectedAppPackage")?.let(viewModel::onAppSelected)
        }

        // If the binding is null, none of the listeners in this block are attached.
        binding?.run {
            // The name field starts without focus or a visible cursor; the cursor appears only
            // after the edit icon is tapped or the field is touched.
            etNameApp.run {
                clearFocus()
                setCursorVisible(false)
            }

            // The keyboard is hidden first, while etNameApp still has a window token to hide it
            // from.
            toolbar.setNavigationOnClickListener {
                hideKeyboard()
                findNavController().navigateUp()
            }
            btnCreateIcon.setOnClickListener { viewModel.pinIcon() }
            tvNameApp.setOnClickListener { viewModel.selectApp() }
            aivEditNameApp.setOnClickListener {
                etNameApp.requestFocus()
                etNameApp.setCursorVisible(true)
            }
            // Shows the clear button only while the field has text; an empty or null Editable
            // hides it.
            etNameApp.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding?.ivClear?.isVisible = !s.isNullOrEmpty()
                }
            })

            // the name is handed to the view model once typing pauses for 150 ms
            val debounceJob = Ref.ObjectRef<Job>()
            // debounceJob holds the pending Job across text changes and is handed to the watcher
            // with lifecycleScope. The text is trimmed before it is sent, so "  Notes " reaches
            // updateAppName as "Notes".
            etNameApp.addTextChangedListener(
                DebouncedTextWatcher(
                    debounceJob,
                    lifecycleScope,
                    150L
                ) { text ->
                    viewModel.updateAppName(text.trim())
                }
            )

            // Returning false lets the EditText still handle the touch itself, so focus and cursor
            // placement work normally. This listener only makes the cursor visible when the finger
            // lifts.
            etNameApp.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    etNameApp.setCursorVisible(true)
                }
                false
            }

            // Clearing goes through setText, so both watchers fire: the clear button hides and,
            // after the debounce, an empty name reaches the view model.
            ivClear.setOnClickListener { etNameApp.setText("") }
        }

        // Events are bound to the view lifecycle, so none are handled while the view is destroyed.
        viewModel.observeEvents(viewLifecycleOwner) { event ->
            when (event) {
                is IconCoverMakerViewModel.Event.CreateWidget -> {
                    // When the fragment is detached, context is null and the pin request is
                    // skipped.
                    context?.let { ctx ->
                        delegate.requestPinAppWidget(
                            lifecycleScope,
                            ctx,
                            event.iconPath,
                            event.description,
                            event.packageName
                        )
                    }
                }

                is IconCoverMakerViewModel.Event.ShowAlert -> {
                    // requireContext throws if this event arrives while the fragment is detached.
                    showAlert(requireContext(), event.titleResId, event.descriptionResId)
                }

                is IconCoverMakerViewModel.Event.ToSelectApp -> {
                    // Hides the keyboard before leaving, so it does not stay open over the app
                    // picker.
                    hideKeyboard()
                    // Passes the cover icon, its URL and the currently selected package to the
                    // picker; the chosen package returns through the fragment result listener
                    // registered above.
                    navigate(IconCoverMakerFragmentDirections.toSelectApp(event.iconCoverIconId, event.iconUrl, event.selectedPackage))
                }

                is IconCoverMakerViewModel.Event.ShowInAppBanner -> {
                    hideKeyboard()
                    navigate(IconCoverMakerFragmentDirections.showInAppBanner(event.categoryId, event.inAppType))
                }
            }
        }

        // Runs after event observation is set up; it is skipped entirely when the binding is null.
        binding?.run {
            // The start image is shown only when the premium nav argument is true.
            btnCreateIcon.startImageView
                .setVisibility(if (navArgs.premium) View.VISIBLE else View.GONE)

            viewModel.iconCover.observe(viewLifecycleOwner) { cover ->
                ivIconCover.setImageDrawable(cover.drawable)
            }
            // Disables the create button while loading, so pinIcon cannot be triggered again
            // mid-load.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                btnCreateIcon.isEnabled = !isLoading
            }

            // A null app restores the select hint but leaves aivIconApp showing whatever drawable
            // it had before.
            collectFlow(viewModel.iconStyleState) { app ->
                if (app != null) {
                    aivIconApp.setImageDrawable(app.icon)
                    tvNameApp.setText(R.string.icon_cover_maker_reselect_hint_text)
                } else {
                    tvNameApp.setText(R.string.icon_cover_maker_select_hint_text)
                }
            }

            // The safe call skips observation when getNavigationResult returns null; a Boolean
            // result from the purchase flow is forwarded unchanged.
            getNavigationResult<Boolean>("purchase_result")
                ?.observe(viewLifecycleOwner) { result ->
                    viewModel.onPurchaseResult(result)
                }

            // Both loads are launched in viewModelScope, so they are not cancelled with the view.
            // Each onBind starts them again. loadSelectedApp runs under the view model's exception
            // handler, and loadIconCover runs on the IO dispatcher.
            with(viewModel) {
                viewModelScope.launch(exceptionsEmitter.exceptionHandler()) {
                    loadSelectedApp()
                }
                viewModelScope.launch(dispatchers.io()) {
                    loadIconCover()
                }
            }
        }
    }

    /**
     * Created with the fragment instance rather than the view, so the same receiver object is
     * registered and unregistered each time. Every pin-result broadcast triggers the analytics
     * call.
     */
    private val pinnedResultReceiver = AppWidgetIconResultReceiver { _ ->
        viewModel.logIconAnalytics()
    }

    /**
     * Uses the name field's window token, so nothing happens without a binding. Focus and cursor
     * are reset to the same state onBind starts with.
     */
    fun hideKeyboard() {
        binding?.run {
            context?.let { ctx ->
                ctx.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(etNameApp.windowToken, 0)
            }
            etNameApp.clearFocus()
            etNameApp.setCursorVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onBind; unregistering a receiver that is not registered
        // throws.
        requireContext().unregisterReceiver(pinnedResultReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are applied to the root after the base class has finished its own view setup.
        applyWindowInsets(view)
    }
}
