/*
 * Implements a function object whose behaviour is chosen by the integer `method` set at
 * construction. `invoke` casts `receiver` and its argument to the types that branch expects.
 * Branch 0 routes a toolbar event from the catalog tabs fragment to the get-coins destination in
 * its tabs container. Branch 1 tells whether a navigation destination's id is missing from
 * NavControllerImpl's back-stack map. Any other value registers five definitions into a Koin
 * module.
 */
package app.catalog.ui

import app.init.GlobalNavDirections
import app.network2.BannerConfigApiHolder
import app.network2.CmsApiHolder
import app.network2.NetworkApiHolder
import app.network.interceptors.NetworkErrorInterceptor
import app.cms5.CMSRemoteContentManager
import app.di.services.ComponentFactory
import app.di.services.CryptoServiceFactory
import app.di.services.DataFactory
import app.di.services.ServiceFactory
import app.di.services.SettingsFactory
import app.net.CmsMetaConfig
import app.tabs.TabsChildFragment
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.navigation.FragmentNavigator
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment

/**
 * Opting in lets the else branch build BeanDefinition and instance factories and call
 * Module.indexPrimaryType directly.
 */
@OptIn(KoinInternalApi::class)
internal class ActionHandler(
    val receiver: Any,
    val method: Int,
) : (Any?) -> Any {

    /**
     * These suppressions let branch 1 read backStackMap on androidx's internal NavControllerImpl,
     * which Kotlin visibility would otherwise reject.
     */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun invoke(p1: Any?): Any {
        // Branches 0 and the else branch return Unit only to satisfy the (Any?) -> Any signature.
        // A receiver or argument of the wrong type fails with ClassCastException at the branch's
        // cast.
        when (method) {
            0 -> {
                val component: TabsChildFragment = receiver as CatalogTabsContainerTabFragment
                val event = p1 as ToolbarCoinsBalanceViewModel.ToolbarEvent
                // Only OpenGetCoinsScreen is handled. Any other ToolbarEvent ends in
                // NoWhenBranchMatchedException, just as an exhaustive when would.
                if (event !is ToolbarCoinsBalanceViewModel.ToolbarEvent.OpenGetCoinsScreen) {
                    throw NoWhenBranchMatchedException()
                }
                val container = component.findTabsContainer()
                // The event's source is carried into the navigation request, so the get-coins
                // screen is opened with the same origin the toolbar reported.
                val request = GlobalNavDirections.openGetCoins(event.source)
                FragmentNavigator.navigate(container, request)
                return Unit
            }
            1 -> {
                // androidx.navigation's own popBackStack step, on its internal NavControllerImpl.
                val component = receiver as androidx.navigation.internal.NavControllerImpl
                val destination = p1 as androidx.navigation.NavDestination
                // Only the key is checked. For example, destination id 7 with a map key of 7 makes
                // the branch return false, whatever value is stored.
                val existsNode = component.backStackMap.containsKey(destination.id)
                // True only when backStackMap has no entry keyed by the destination's id.
                return !existsNode
            }
            else -> {
                // Registers five definitions under one qualifier. All are singletons except
                // NetworkErrorInterceptor, which is registered as a factory through FactoryInstanceFactory.
                val config = receiver as CmsMetaConfig
                val module = p1 as Module
                // One qualifier is shared by all five definitions, so lookups must use the same
                // name to find them.
                val qualifier = named("_root_")
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    qualifier,
                    NetworkApiHolder::class,
                    null,
                    ComponentFactory(0),
                    Kind.Singleton,
                    emptyList()
                )))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    qualifier,
                    BannerConfigApiHolder::class,
                    null,
                    CryptoServiceFactory(0),
                    Kind.Singleton,
                    emptyList()
                )))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    qualifier,
                    CmsApiHolder::class,
                    null,
                    DataFactory(0),
                    Kind.Singleton,
                    emptyList()
                )))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
                    qualifier,
                    NetworkErrorInterceptor::class,
                    null,
                    ServiceFactory(0),
                    Kind.Factory,
                    emptyList()
                )))
                // This is the only factory built from the CmsMetaConfig receiver. The other four
                // are given 0.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    qualifier,
                    CMSRemoteContentManager::class,
                    null,
                    SettingsFactory(config),
                    Kind.Singleton,
                    emptyList()
                )))
                return Unit
            }
        }
    }
}
