// Stand-in for com.qonversion.android.sdk.Qonversion (Qonversion SDK, not served here): called
// members only. Until initialize runs, `shared` throws as the real SDK does before
// initialization.
package com.qonversion.android.sdk

import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionUserCallback

interface Qonversion {
    fun syncPurchases()

    fun setUserProperty(key: QUserPropertyKey, value: String)

    fun attribution(data: Map<String, Any>, provider: QAttributionProvider)

    fun userInfo(callback: QonversionUserCallback)

    companion object {
        @Volatile
        internal var backingInstance: Qonversion? = null

        @get:JvmStatic
        @get:JvmName("getSharedInstance")
        val shared: Qonversion
            get() = backingInstance
                ?: throw UninitializedPropertyAccessException("Qonversion has not been initialized!")

        /**
         * MainActivity.initQonversion: with no Qonversion server here, the instance keeps nothing
         * and answers userInfo with an error (the app then falls back to its stored id).
         */
        @JvmStatic
        fun initialize(config: QonversionConfig): Qonversion =
            backingInstance ?: object : Qonversion {
                override fun syncPurchases() = Unit
                override fun setUserProperty(key: QUserPropertyKey, value: String) = Unit
                override fun attribution(data: Map<String, Any>, provider: QAttributionProvider) = Unit
                override fun userInfo(callback: QonversionUserCallback) =
                    callback.onError(QonversionError("Qonversion is not available (${config.projectKey})"))
            }.also { backingInstance = it }
    }
}
