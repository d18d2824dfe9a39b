/*
 * Returns a new ConfigurationReader on every call. It has no dependencies, so this object keeps no
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader
import kotlin.jvm.functions.Function0

internal object ServiceProviderInitialize161 : Function0<ConfigurationReader> {
    override fun invoke(): ConfigurationReader {
        return ConfigurationReader()
    }
}
