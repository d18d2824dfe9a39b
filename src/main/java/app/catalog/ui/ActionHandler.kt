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
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment

/**
 * Shared handler: method selects the branch, and receiver and p1 must have the types that branch
 * casts to, otherwise a ClassCastException is thrown.
 */
internal class ActionHandler(
    val receiver: Any,
    val method: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (method) {
            0 -> {
                val component: TabsChildFragment = receiver as CatalogTabsContainerTabFragment
                val event = p1 as ToolbarCoinsBalanceViewModel.ToolbarEvent
                // Only OpenGetCoinsScreen is handled; any other toolbar event throws
                // NoWhenBranchMatchedException.
                if (event !is ToolbarCoinsBalanceViewModel.ToolbarEvent.OpenGetCoinsScreen) {
                    throw NoWhenBranchMatchedException()
                }
                val container = component.findTabsContainer()
                val request = GlobalNavDirections.openGetCoins(event.source)
                FragmentNavigator.navigate(container, request)
                // Unit satisfies the Any result of the function type.
                return Unit
            }
            1 -> {
                val component = receiver as s5.n_2
                val destination = p1 as p5.s0_2
                val existsNode = component.k.containsKey(destination.b.e)
                // True only when component.k has no entry keyed by destination.b.e.
                return !existsNode
            }
            else -> {
                // Registers five definitions under one qualifier. All are singletons except
                // NetworkErrorInterceptor, which is registered as a factory through y60.a_2.
                val config = receiver as CmsMetaConfig
                val module = p1 as a70.a_2
                val qualifier = e70.c_2.e
                module.a(y60.h_2(x60.a_2(
                    qualifier,
                    NetworkApiHolder::class,
                    null,
                    ComponentFactory(0),
                    x60.b_2.Singleton,
                    emptyList()
                )))
                module.a(y60.h_2(x60.a_2(
                    qualifier,
                    BannerConfigApiHolder::class,
                    null,
                    CryptoServiceFactory(0),
                    x60.b_2.Singleton,
                    emptyList()
                )))
                module.a(y60.h_2(x60.a_2(
                    qualifier,
                    CmsApiHolder::class,
                    null,
                    DataFactory(0),
                    x60.b_2.Singleton,
                    emptyList()
                )))
                module.a(y60.a_2(x60.a_2(
                    qualifier,
                    NetworkErrorInterceptor::class,
                    null,
                    ServiceFactory(0),
                    x60.b_2.Factory,
                    emptyList()
                )))
                // Only this factory receives config; the others are built with 0.
                module.a(y60.h_2(x60.a_2(
                    qualifier,
                    CMSRemoteContentManager::class,
                    null,
                    SettingsFactory(config),
                    x60.b_2.Singleton,
                    emptyList()
                )))
                return Unit
            }
        }
    }
}
