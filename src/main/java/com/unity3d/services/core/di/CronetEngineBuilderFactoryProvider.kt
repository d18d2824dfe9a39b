/*
 * Supplies a CronetEngineBuilderFactory, creating a new one on every invoke call with no registry
 * lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.network.core.CronetEngineBuilderFactory

internal object CronetEngineBuilderFactoryProvider : () -> CronetEngineBuilderFactory {
    override fun invoke(): CronetEngineBuilderFactory {
        return CronetEngineBuilderFactory()
    }
}
