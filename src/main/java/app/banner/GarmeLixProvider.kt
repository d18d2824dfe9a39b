package app.banner

import app.data.store.KeyValueStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.flow.Flow

/**
 * This implementation of [BannerProvider] takes its banner alerts from the html banner repository
 */
internal class GarmeLixProvider(
    private val garmeLixRepository: KeyValueStore
) : BannerProvider {

    /**
     * The store's result is returned unchanged, so null means there is no banner content.
     */
    override fun invoke(): Flow<BannerType>? = garmeLixRepository.observeChanges()
}
