package keyboard.input

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import app.keyboard.text2.Key
import app.keyboard.text2.KeyboardLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig
import java.io.File
import java.lang.ref.WeakReference
import mode.KeyboardMode
import keyboard.theme.KeyboardTheme

/**
 * Base key handler providing common functionality for key handling implementations.
 * 
 * This class implements KeyFilter and provides shared utilities for:
 * - Holding a weak reference to the application context
 * - Resolving theme-based resource paths
 * - Dispatching keys differently for tablet/landscape and phone/portrait
 * - General key processing utilities
 * 
 * @constructor Creates base handler with weak application context reference
 * @param context Context whose application context is referenced
 */
abstract class BaseKeyHandler(context: Context) : KeyFilter {
    /**
     * Helpers here read only their arguments and hold no state, so they can be called without a
     * handler instance.
     */
    companion object {

        /**
         * Resolves theme-specific resource paths.
         * 
         * For user themes the path is resolved against the theme's
         * root button resource path.
         * 
         * @param theme Active keyboard theme
         * @param path Resource path to resolve
         * @return Resolved path, or null if the theme is not a user theme and the file doesn't exist
         */
        @JvmStatic
        fun resolveThemePath(theme: KeyboardTheme, path: String): String? {
            // Resolve theme-relative paths for user themes
            val resolved = if (theme.id.startsWith("user_theme_")) {
                "${theme.config.rootButtonResourcePath}/$path"
            } else {
                // Non-user theme paths stay unchanged and are kept only if that file exists on
                // disk.
                path
            }
            // Return resolved path only if it is a user theme or the file exists
            return if (theme.id.startsWith("user_theme_") || File(resolved).exists()) {
                // User theme paths are returned without checking the file exists, so callers may
                // still get a path to a missing file.
                resolved
            } else {
                null
            }
        }

        /**
         * Calculates alpha value for a key.
         * 
         * @param key Key to calculate alpha for
         * @return 100 when the key's pressed and normal backgrounds are the same, 255 otherwise
         */
        @JvmStatic
        fun alphaFor(key: Key): Int {
            // Alpha is on the 0–255 scale: 100 is about 39% opacity and 255 is fully opaque.
            return if (key.tooltip == key.secondaryLabel) {
                100
            } else {
                255
            }
        }

        /**
         * Parses text color from button configuration.
         * 
         * @param config Button configuration containing color information
         * @return Color int, or null if no color specified
         */
        @JvmStatic
        fun parseTextColor(config: ButtonConfig): Int? {
            // An empty string counts as no color. Color.parseColor throws IllegalArgumentException
            // for unrecognised text, and nothing here catches it.
            return config.textColor?.takeIf { it.isNotEmpty() }
                ?.let { Color.parseColor(it) }
        }

        /**
         * Checks if layout is a symbols or characters layout.
         * 
         * @param layout Active keyboard layout
         * @return true if layout mode is SYMBOLS, SYMBOLS2 or CHARACTERS
         */
        @JvmStatic
        fun isSymbolsLayout(layout: KeyboardLayout): Boolean {
            return when (layout.mode) {
                KeyboardMode.SYMBOLS,
                KeyboardMode.SYMBOLS2,
                KeyboardMode.CHARACTERS -> true
                else -> false
            }
        }
    }

    // Weak reference to application context
    private val contextRef = WeakReference(context.applicationContext)
    
    /**
     * Resources accessor for UI resolution.
     * 
     * @return Application resources, or null if context is no longer available
     */
    val resources: Resources? get() = contextRef.get()?.resources

    /**
     * Handles key events with tablet/phone behavior.
     * 
     * Delegates to the appropriate method based on device type
     * and orientation.
     * 
     * @param key Key that was pressed
     * @return true if key was handled, false otherwise
     */
    open fun handleKey(key: Key): Boolean {
        // The filter runs first. A rejected key returns false without calling either hook.
        if (!isKeyAllowed(key)) return false
        
        // Determine device type and orientation
        val isTablet = contextRef.get()?.resources?.getBoolean(R.bool.isTablet) == true
        // If the context has been collected, both flags are false and the phone branch runs.
        val isLandscape = contextRef.get()?.resources?.configuration?.orientation == 
            Configuration.ORIENTATION_LANDSCAPE
        
        // Both branches return true, so the result reflects only the filter outcome.
        return if (isTablet || isLandscape) {
            onTabletKey(key)  // Tablets and landscape orientation
            true
        } else {
            onPhoneKey(key)   // Phones in portrait orientation
            true
        }
    }
    
    /**
     * Default no-ops; subclasses override the branch they handle.
     */
    open fun onTabletKey(key: Key) {}
    open fun onPhoneKey(key: Key) {}
}
