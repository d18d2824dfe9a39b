package app.repository

import app.ads3.RenderMode
import app.ads3.ToggleState

/**
 * The A/B test variants (ABTestInteractorImpl). The fetch operations return Any, so callers cast
 * those results themselves.
 */
interface LocalizationRepository {
    suspend fun fetchRequest() : Any
    suspend fun fetchContent() : Any
    suspend fun fetchDetail() : Any

    /** The onboarding variant: web (html banner) or native onboarding. */
    suspend fun save() :RenderMode
    /** Whether the first interstitial runs for this install. */
    suspend fun delete() :ToggleState

}
