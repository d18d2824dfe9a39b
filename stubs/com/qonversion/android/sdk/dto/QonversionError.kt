// Stand-in for com.qonversion.android.sdk.dto.QonversionError (Qonversion SDK, not served here).
package com.qonversion.android.sdk.dto

data class QonversionError(val code: String, val additionalMessage: String = "") {
    val description: String get() = code
}
