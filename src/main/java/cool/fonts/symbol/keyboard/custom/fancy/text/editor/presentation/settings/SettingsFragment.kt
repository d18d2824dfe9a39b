/*
 * Hosts the settings screen. One RecyclerView shows the regular settings rows followed by the
 * developer rows through a ConcatAdapter, and two view models feed it. onViewCreated wires insets,
 * the toolbar, the list, state collection and event collection, all tied to the view lifecycle.
 * onDestroyView detaches the adapters again. The nested handlers turn tapped rows into view model
 * events or calls.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.extensions.applyBottomInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.collectEvent
import app.ui.extensions.fragmentAdapter
import banner.ScrollToTopObserver
import banner.SettingsEffectHandler
import banner.collectState
import app.settings.items.SettingsItem
import app.settings.items.SettingsItemUi
import androidx.lifecycle.viewModelScope
import banner.SettingsEventHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding by viewBinding(SettingsBindingFactory())

    val settingsViewModel by viewModel<SettingsViewModel>()

    internal val devSettingsViewModel by viewModel<DevSettingsViewModel>()

    internal val settingsAdapter by fragmentAdapter(SettingsAdapterFactory(instance = this))
    private val settingsDevAdapter by fragmentAdapter(SettingsDevAdapterFactory(instance = this))

    /**
     * The list is detached from its adapters before super.onDestroyView, while the binding can
     * still be read.
     */
    override fun onDestroyView() {
        val concatAdapter = binding.settingsList.adapter as? ConcatAdapter
        binding.settingsList.adapter = null
        // Each child adapter is removed from the ConcatAdapter once the RecyclerView no longer
        // holds it.
        concatAdapter?.adapters?.forEach { concatAdapter.removeAdapter(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyBottomInsets()

        binding.appToolbar.applyToolbarInsets()
        binding.appToolbar.setOnBackBtnClickListener(BackButtonClickListener(this))

        // The order matters: regular settings rows come first and developer rows after them.
        binding.settingsList.adapter = ConcatAdapter(
            ConcatAdapter.Config.DEFAULT,
            settingsAdapter,
            settingsDevAdapter,
        )
        // The observer is registered on the ConcatAdapter, so data changes in either child adapter
        // reach it.
        binding.settingsList.adapter?.registerAdapterDataObserver(ScrollToTopObserver(binding))

        // Launched in the view lifecycle scope, so state collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectState() }

        // The fully qualified name selects the banner handler, not the nested SettingsEventHandler
        // class of the same name.
        settingsViewModel.collectEvent(viewLifecycleOwner, banner.SettingsEventHandler(this))
        // A new SettingsEffectHandler is built for every effect received.
        devSettingsViewModel.collectEvent(viewLifecycleOwner) { SettingsEffectHandler(this, 0)(it) }
    }

    /** A tapped settings row: each row sends its event (or its url) through the settings view model. */
    class SettingsItemClickHandler(private val fragment: SettingsFragment) : (SettingsItemUi) -> Unit {
        override fun invoke(item: SettingsItemUi) {
            val viewModel = fragment.settingsViewModel
            // Runs in the view model's scope rather than the fragment's, so a started action
            // continues even if the view goes away.
            viewModel.viewModelScope.launch {
                with(viewModel) {
                    when (item) {
                        SettingsItemUi.GetFullAccess -> onItemClick1(viewModel)
                        SettingsItemUi.ManageSubscriptions -> sendEvent(SettingsViewModel.Event.OpenManageSubscriptions)
                        SettingsItemUi.KeyboardSettings -> sendEvent(SettingsViewModel.Event.OpenKeyboardSettings)
                        // The Gdpr and Support coroutine objects receive the scope of this
                        // launched coroutine.
                        SettingsItemUi.Gdpr -> SettingsItemClickCoroutine(viewModel).invokeSuspend(this@launch)
                        SettingsItemUi.ShareApp -> sendEvent(SettingsViewModel.Event.ShareApp)
                        SettingsItemUi.PrivacyOptions -> sendEvent(SettingsViewModel.Event.ShowPrivacyOptionsForm)
                        SettingsItemUi.Feedback -> sendEvent(SettingsViewModel.Event.ShowRateUs)
                        SettingsItemUi.Support -> SettingsSupportUrlCoroutine(viewModel).invokeSuspend(this@launch)
                        SettingsItemUi.About -> sendEvent(SettingsViewModel.Event.OpenSetupKeyboardEvent)
                        // Tapping the Version row does nothing.
                        SettingsItemUi.Version -> Unit
                    }
                }
            }
        }
    }

    /**
     * A tapped dev settings row sends the dev settings view model the event SettingsEffectHandler
     * answers; rows that have no such event do nothing.
     */
    class SettingsEventHandler(private val fragment: SettingsFragment) : (SettingsItem) -> Unit {
        override fun invoke(item: SettingsItem) {
            val viewModel = fragment.devSettingsViewModel
            val event = when (item) {
                SettingsItem.SetCoinsBalance -> DevSettingsViewModel.Event.ShowValueDialog
                // The promo code product id is passed as a fixed string.
                SettingsItem.BuyPromocodesSubscription -> DevSettingsViewModel.Event.RedeemPromoCode("fonts.android.sub.promocodes")
                SettingsItem.CopyToken -> DevSettingsViewModel.Event.RequestToken
                // CauseCrash throws inside the when, so no event is sent for it.
                SettingsItem.CauseCrash -> throw Exception("test crash by click")
                else -> null
            }
            if (event != null) viewModel.eventBuffer.sendEvent(viewModel.viewModelScope, event)
        }
    }
}
