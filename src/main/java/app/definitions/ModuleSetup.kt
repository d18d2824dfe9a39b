/*
 * Serves two roles chosen by variant: rebuilding a URL link annotation from its saved two-element
 * list, and registering the app's definitions on a Koin module.
 */
package app.definitions

import androidx.compose.ui.text.LinkAnnotation
import app.core.SharedStateHolder
import app.di.FeatureLoaderDefinition
import app.di.FeatureTrackerDefinition
import app.di.UsageTrackerDefinition
import app.features.FeatureLoader
import app.features.FeatureProvider
import app.features.FeatureTracker
import app.wallpaper.WallpaperCatalog
import app.usage.UsageTracker
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Variant 0 restores a link annotation from its saved list form; any other variant
 * registers the app's definitions in a Koin module.
 */
@Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class ModuleSetup(val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                // The saved form is read by position: index 0 holds the URL text and index 1 the
                // saved link styles, so a shorter list throws.
                val list = value as List<Any?>
                val first = list[0]
                val text = if (first != null) first as String else null
                // A null URL throws here, so a restored annotation never has null text.
                text!!
                val second = list[1]
                // Compose's own link saver step, on its internal TextLinkStylesSaver.
                val saver = androidx.compose.ui.text.TextLinkStylesSaver
                // False and null in the second slot both mean no styles were saved, which gives an
                // annotation without link styles.
                val styles = if (second != false && second != null) saver.restore(second) else null
                LinkAnnotation.Url(text, styles)
            }
            else -> {
                val module = value as Module
                module.factory<WallpaperCatalog>(definition = StyleAttributesBuilder(1) as Definition<WallpaperCatalog>)
                // Only this registration is single, so every lookup in the container shares one
                // holder; the rest are factories that build a new instance per request.
                module.single<SharedStateHolder>(definition = SerializerFactory(1) as Definition<SharedStateHolder>)
                module.factory<FeatureLoader>(definition = FeatureLoaderDefinition() as Definition<FeatureLoader>)
                module.factory<UsageTracker>(definition = UsageTrackerDefinition() as Definition<UsageTracker>)
                module.factory<FeatureProvider>(definition = FeatureProviderDefinition(1) as Definition<FeatureProvider>)
                module.factory<FeatureTracker>(definition = FeatureTrackerDefinition() as Definition<FeatureTracker>)
                Unit
            }
        }
    }
}
