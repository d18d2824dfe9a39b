package app.banner

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.flow.Flow

/** [BannerProvider] provides the banner alerts, a Flow of [BannerType] */
fun interface BannerProvider {

    /**
     * @return the banner alerts, or null
     */
    operator fun invoke(): Flow<BannerType>?
}
