// Stand-in for com.qonversion.android.sdk.dto.QAttributionProvider (Qonversion SDK, not served here).
package com.qonversion.android.sdk.dto

enum class QAttributionProvider { AppsFlyer, Branch, Adjust, AppleSearchAds, AppleAdServices }
