/*
 * Declares a Koin module that builds a new migration use case for each request. It also declares a
 * Glide request builder that preloads theme preview images.
 */
package ui.keyboard.themes

import android.graphics.drawable.Drawable
import app.theme.ThemeVersionSignature
import app.migration.MigrateDataFrom64To65AppVersionUseCaseImpl
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import keyboard.ui.model.KeyboardItemUi
import keyboard.ui.model.KeyboardThemePreviewItemUi
import org.koin.dsl.module

val ThemesTabModule = module {
    // With factory, Koin creates a new instance for each injection. All four named arguments are
    // resolved from Koin by type.
    factory {
        MigrateDataFrom64To65AppVersionUseCaseImpl(
            dispatcherProvider = get(),
            migrationDataPreferencesStorage = get(),
            keyboardThemeInteractor = get(),
            getKeyboardThemeIdAfterMigrationDataFrom64To65AppVersionUseCase = get()
        )
    }
}

// glide preload request for theme preview images
val themePreviewPreloadRequest: RequestManager.(KeyboardItemUi) -> RequestBuilder<Drawable> = { item ->
    when (item) {
        is KeyboardThemePreviewItemUi -> {
            // The signature is part of Glide's cache key, so a changed signature value makes Glide
            // reload a preview from the same URL instead of reusing the cached image.
            load(item.url)
                .signature(ThemeVersionSignature(item.signature))
        }

        else -> load(null as String?)
    }
}
