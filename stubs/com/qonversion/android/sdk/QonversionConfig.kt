// Stand-in for com.qonversion.android.sdk.QonversionConfig (Qonversion SDK, not served here):
// called members only (MainActivity.initQonversion).
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor(val projectKey: String, val launchMode: QLaunchMode) {
    class Builder(private val context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        fun build(): QonversionConfig = QonversionConfig(projectKey, launchMode)
    }
}
