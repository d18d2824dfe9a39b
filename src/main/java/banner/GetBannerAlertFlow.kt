package banner

import app.data.store.KeyValueStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.flow.Flow

/** The banner alerts that the ban.json repository emits, for MainActivityViewModel to show. */
class GetBannerAlertFlow(private val garmeLixRepository: KeyValueStore) {
    operator fun invoke(): Flow<BannerType> = garmeLixRepository.bannerEventsFlow
}
