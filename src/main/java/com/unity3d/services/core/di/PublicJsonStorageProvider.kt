/*
 * Supplies a JsonStorage by returning the module instance's publicJsonStorage on each invoke, with
 * no registry lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

internal class PublicJsonStorageProvider(
    private val moduleInstance: UnityAdsModule,
) : () -> JsonStorage {
    override fun invoke(): JsonStorage {
        return moduleInstance.publicJsonStorage()
    }
}
