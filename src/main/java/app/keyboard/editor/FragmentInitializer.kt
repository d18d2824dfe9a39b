package app.keyboard.editor

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.ui.permission.prepareNotificationChannel
import app.widget.preview.OpenSettingsAction
import app.widget.preview.WidgetPreviewFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorFragment
import org.koin.core.parameter.parametersOf
import p5.a0_2
import p5.j0_2
import p5.x0_2
import r5.b_2
import r5.l_2
import r5.m_2
import ui.focus.wrapSyncErrorOrNull

/** Lazy initializers for fragments; [type] selects which fragment [fragment] is. */
class FragmentInitializer(val fragment: Fragment, val type: Int) : Function0<Any?> {

    /**
     * Type 0 builds Koin parameters for the editor, 1 prepares the notification channel, and 2
     * creates and restores a nav controller for a NavHostFragment. Any other type opens settings
     * for a WidgetPreviewFragment.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val editorFragment = fragment as KeyboardThemeEditorFragment
                // These are positional parameters, so order matters: themeId first, then bgPath.
                return parametersOf(
                    editorFragment.navArgs.themeId,
                    editorFragment.navArgs.bgPath
                )
            }
            1 -> {
                val onboardingFragment = fragment as OnboardingFragment
                val activity = onboardingFragment.activity
                if (activity != null) {
                    prepareNotificationChannel(activity)
                }
                return Unit
            }
            2 -> {
                val navHostFragment = fragment as NavHostFragment
                val context = navHostFragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = x0_2(context)
                val controllerImpl = navController.b
                val lifecycleObserver = controllerImpl.q
                val navigatorProvider = controllerImpl.r
                // The observer is moved only when the host changes. It is first removed from the
                // previous host, so only one lifecycle drives the controller.
                if (navHostFragment != controllerImpl.m) {
                    controllerImpl.m?.lifecycle?.c(lifecycleObserver)
                    controllerImpl.m = navHostFragment
                    navHostFragment.lifecycle.a(lifecycleObserver)
                }
                val viewModelStore = navHostFragment.viewModelStore
                // The ViewModelStore may be replaced only while the checked collection is empty.
                // Otherwise this throws.
                if (controllerImpl.n != j0_2.a_2.a(viewModelStore)) {
                    if (!controllerImpl.f.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controllerImpl.n = j0_2.a_2.a(viewModelStore)
                }

                val dialogContext = navHostFragment.requireContext()
                val dialogFragmentManager = navHostFragment.childFragmentManager
                navigatorProvider.a(b_2(dialogContext, dialogFragmentManager))
                val fragmentContext = navHostFragment.requireContext()
                val fragmentManager = navHostFragment.childFragmentManager
                val id = navHostFragment.id
                // The host's id is replaced by R.id.nav_host_fragment_container when it is 0 or -1
                // (View.NO_ID).
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                navigatorProvider.a(FragmentNavigator(fragmentContext, fragmentManager, containerId))

                // Restore the controller state saved by this host
                val bundle = navHostFragment.savedStateRegistry
                    .a("android-support-nav:fragment:navControllerState")
                // The bundle is null on first creation, so restoring happens only after a save.
                // Its class loader must be set before parcelables in it are read.
                if (bundle != null) {
                    bundle.classLoader = context.classLoader
                    val backStackStates = controllerImpl.l
                    controllerImpl.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        j6.b_2.c(bundle, "android-support-nav:controller:navigatorState")
                    } else {
                        null
                    }
                    controllerImpl.e_4 = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        j6.b_2.d(bundle, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }
                    // The map is cleared before refilling, so stale entries never mix with
                    // restored ones.
                    backStackStates.clear()
                    // Both keys must be present. The two lists are parallel by index, and an empty
                    // string id is restored as null. A backStackIds list shorter than destIds
                    // throws.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")) {
                        if (bundle.containsKey("android-support-nav:controller:backStackIds")) {
                            val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                                ?: j6.c_2.a("android-support-nav:controller:backStackDestIds")
                            val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                                ?: j6.c_2.a("android-support-nav:controller:backStackIds")
                            var index = 0
                            for (destId in destIds) {
                                controllerImpl.k.put(
                                    destId,
                                    if (backStackIds[index] != "") backStackIds[index] else null
                                )
                                index++
                            }
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: j6.c_2.a("android-support-nav:controller:backStackStates")
                        for (stateId in stateIds) {
                            // A state id whose own key is missing is skipped.
                            if (j6.b_2.a(bundle, "android-support-nav:controller:backStackStates:$stateId")) {
                                val states = j6.b_2.d(bundle, "android-support-nav:controller:backStackStates:$stateId")
                                val deque = ArrayDeque<a0_2>(states.size)
                                for (state in states) {
                                    deque.addLast(a0_2(state))
                                }
                                backStackStates.put(stateId, deque)
                            }
                        }
                    }
                    val deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Reading with defaults false and true separates a missing key from a stored
                    // false. Missing gives false and true, hence null, hence false. A stored false
                    // gives false and false. Either way the result is false.
                    val restoredDeepLinkHandled =
                        if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    navController.e_4 = restoredDeepLinkHandled ?: false
                }
                // The provider is registered under the same key read above, so the next restore
                // finds it.
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", l_2(navController))
                val graphIdState = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                // A graph id from saved state takes precedence over the one in arguments.
                if (graphIdState != null) {
                    navHostFragment.c = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:graphId", m_2(navHostFragment))
                val graphId = navHostFragment.c
                val navInflater = navController.h
                // Zero means no graph. If the arguments also hold 0, no graph is set at all.
                if (graphId != 0) {
                    controllerImpl.p(navInflater.value.b(graphId), null)
                } else {
                    val arguments = navHostFragment.arguments
                    val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        controllerImpl.p(navInflater.value.b(argumentsGraphId), startDestinationArgs)
                    }
                }
                return navController
            }
            else -> {
                val widgetPreviewFragment = fragment as WidgetPreviewFragment
                // A failure is wrapped with this message, and Unit is returned either way.
                wrapSyncErrorOrNull("[Widgets] cannot open Settings", OpenSettingsAction(widgetPreviewFragment))
                return Unit
            }
        }
    }
}
