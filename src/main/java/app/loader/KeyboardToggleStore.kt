package app.loader

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The keyboard's on/off settings for ads, tips, promo and banner, each as a flow and a setter.
 */
interface KeyboardToggleStore {

    val adsFlow: MutableStateFlow<Boolean>

    fun setShowAds(enabled: Boolean)

    val tipsFlow: MutableStateFlow<Boolean>

    fun setTips(enabled: Boolean)

    val promoFlow: MutableStateFlow<Boolean>

    fun setPromo(enabled: Boolean)

    val bannerFlow: MutableStateFlow<Boolean>

    fun setBanner(enabled: Boolean)
}
