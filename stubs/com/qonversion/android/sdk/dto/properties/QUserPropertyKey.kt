// Stand-in for com.qonversion.android.sdk.dto.properties.QUserPropertyKey (Qonversion SDK, not served here).
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey { Email, Name, KochavaDeviceId, AppsFlyerUserId, AdjustAdId, CustomUserId, FacebookAttribution, FirebaseAppInstanceId, AppSetId, AdvertisingId, Custom }
