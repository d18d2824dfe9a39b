/*
 * Supplies a JsonStorage by returning the module instance's privateJsonStorage on each invoke,
 * with no registry lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

internal class PrivateJsonStorageProvider(
    private val moduleInstance: UnityAdsModule,
) : () -> JsonStorage {
    override fun invoke(): JsonStorage {
        return moduleInstance.privateJsonStorage()
    }
}
