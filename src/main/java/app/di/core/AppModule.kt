/*
 * Gathers the core component, service, data store and scope bean modules into one Koin app module.
 */
package app.di.core

import app.di.services.coreComponentBeans
import app.di.services.coreServiceBeans
import org.koin.dsl.module

internal val appModule = module {
    includes(coreComponentBeans)
    includes(coreServiceBeans)
    includes(coreDataStoreBeans)
    includes(coreScopeBeans)
}
