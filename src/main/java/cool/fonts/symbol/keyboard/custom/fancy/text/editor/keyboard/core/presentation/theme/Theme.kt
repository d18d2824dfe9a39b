/*
 * Models a decoded keyboard theme and answers lookups on it. Each ThemeValue.Reference pairs a
 * group with an attribute, and resolve searches from the most qualified group name down to the
 * plain group, following a found reference once. The nested objects are fixed tables of such
 * references, and many repeat the same group and attribute, so they always resolve to the same
 * value. keyboardTheme is Transient, so JSON never sets it and a decoded theme has it null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme

import keyboard.theme.KeyboardTheme
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A keyboard theme as read from its JSON file (assets ime/theme/<name>.json or the user's
 * ime/theme/theme.json): attribute groups ("key", "key:enter", "smartbar", ...) of named values.
 * The nested objects name the attributes the keyboard's views read.
 */
@Serializable
data class Theme(
    val name: String,
    val label: String = name,
    val authors: List<String> = emptyList(),
    val isNightTheme: Boolean = false,
    val attributes: Map<String, Map<String, ThemeValue>> = emptyMap(),
    val buttonsAnimationUrls: List<String> = emptyList(),
    /** Suggestion chips take the keyboard's background instead of white. */
    val useThemeBackground: Boolean = false,
    /** The app's theme this keyboard theme was made from (user and advanced themes). */
    @Transient
    val keyboardTheme: KeyboardTheme? = null,
) {
    /**
     * The name doubles as the id, so two themes with equal names have equal ids.
     */
    val id: String get() = name

    /**
     * Null whenever keyboardTheme is null, which includes every theme just decoded from JSON.
     */
    val config get() = keyboardTheme?.config

    /** Lottie files played on key presses. */
    val popupAnimations: List<String> get() = buttonsAnimationUrls

    /**
     * The value of an attribute. The most specific group wins: for the group "key" with s1 =
     * "enter" and s2 = "capslock", "key:enter:capslock", then "key:enter", then "key" are tried.
     * References to other attributes are followed.
     */
    fun resolve(key: ThemeValue.Reference, s1: Any? = null, s2: Any? = null): ThemeValue {
        // Qualifiers can be any object and are turned into text with toString, e.g. an enum
        // constant ENTER gives ENTER; group names are then matched case-sensitively as map keys.
        val a = s1?.toString()
        val b = s2?.toString()
        val candidates = buildList {
            // Traced for group key with a = enter and b = capslock, the candidates are
            // key:enter:capslock, key:enter, key:capslock, then key, so both qualifiers together
            // are tried first.
            if (a != null && b != null) add("${key.group}:$a:$b")
            if (a != null) add("${key.group}:$a")
            // With only s2 given, the list is key:capslock then key; with neither qualifier, only
            // the plain group is tried.
            if (b != null) add("${key.group}:$b")
            add(key.group)
        }
        // The first candidate that has the attribute ends the search, even when later groups
        // define it too.
        for (group in candidates) {
            // A missing group or attribute moves on to the next candidate. A found reference equal
            // to key itself is returned unchanged rather than followed. A reference that is
            // followed is resolved without qualifiers, giving Undefined if the result is still a
            // reference.
            val value = attributes[group]?.get(key.attr) ?: continue
            // A reference is followed once: attributes never point at references themselves.
            return if (value is ThemeValue.Reference && value != key) resolve(value).takeIf { it !is ThemeValue.Reference } ?: ThemeValue.Undefined else value
        }
        // Reached when no candidate defines the attribute, e.g. always for a theme with an empty
        // attributes map.
        return ThemeValue.Undefined
    }

    /**
     * FOREGROUND, KEY_LABEL and keyIcon are the same reference to key foreground, so they always
     * resolve alike.
     */
    object Attr {
        val FOREGROUND = ThemeValue.Reference("key", "foreground")
        /**
         * GLIDE_TRAIL is the only reference in this file to the glideTrail group.
         */
        val GLIDE_TRAIL = ThemeValue.Reference("glideTrail", "foreground")
        val KEY_BACKGROUND = ThemeValue.Reference("key", "background")
        val KEY_LABEL = ThemeValue.Reference("key", "foreground")
        /**
         * The three shift constants read three separate attributes of shiftButton; a theme missing
         * one gets Undefined for it, with no fallback to another.
         */
        val SHIFT = ThemeValue.Reference("shiftButton", "iconName")
        val SHIFT_CAPS = ThemeValue.Reference("shiftButton", "iconNameCaps")
        val SHIFT_CAPS_LOCK = ThemeValue.Reference("shiftButton", "iconNameHighlight")
        val SMARTBAR_BACKGROUND = ThemeValue.Reference("smartbar", "background")
        val SMARTBAR_FOREGROUND = ThemeValue.Reference("smartbar", "foreground")
        val headerBackground = ThemeValue.Reference("secondGroup", "background")
        val headerIcon = ThemeValue.Reference("secondGroup", "foreground")
        val keyIcon = ThemeValue.Reference("key", "foreground")
    }

    /**
     * AppColors matches Role.PRIMARY and Hint matches Key.HINT, while ListDivider reads window
     * semiTransparentColor like the divider entries of Colors and Keys.
     */
    object Attribute {
        val AppColors = ThemeValue.Reference("window", "colorPrimary")
        val CategoryActive = ThemeValue.Reference("secondGroup", "accent")
        val CategoryNormal = ThemeValue.Reference("secondGroup", "foreground")
        val Hint = ThemeValue.Reference("key", "hint")
        val ListDivider = ThemeValue.Reference("window", "semiTransparentColor")
    }

    /**
     * Several pairs here are the same reference: ACCENT and ctAccentSuggestCandidate, LAYER0_FILL
     * and ctBg, SURFACE and ctBgSuggestBar, and PRIMARY and ctContentSuggestCandidate.
     */
    object ColorKey {
        val ACCENT = ThemeValue.Reference("smartbar", "accent")
        val BRAND = ThemeValue.Reference("window", "colorAccent")
        val BUTTON_BACKGROUND = ThemeValue.Reference("smartbarButton", "background")
        val CUSTOM_SECONDARY_CONTAINER = ThemeValue.Reference("secondGroup", "background")
        val LAYER0_FILL = ThemeValue.Reference("keyboard", "background")
        val LAYER1 = ThemeValue.Reference("key", "background")
        val ON_SURFACE = ThemeValue.Reference("key", "foreground")
        val PRIMARY = ThemeValue.Reference("smartbar", "foreground")
        val SURFACE = ThemeValue.Reference("smartbar", "background")
        val TERNARY = ThemeValue.Reference("secondGroup", "foreground")
        val ctAccentSuggestCandidate = ThemeValue.Reference("smartbar", "accent")
        val ctBg = ThemeValue.Reference("keyboard", "background")
        val ctBgSuggestBar = ThemeValue.Reference("smartbar", "background")
        val ctBorderSuggestCandidate = ThemeValue.Reference("window", "semiTransparentColor")
        val ctContentSuggestCandidate = ThemeValue.Reference("smartbar", "foreground")
        val textColorKey = ThemeValue.Reference("key", "foreground")
    }

    /**
     * Mostly repeats references found elsewhere, e.g. BACKGROUND is keyboard background like
     * ColorKey.LAYER0_FILL, and PANEL is secondGroup background like Keys.headersBackground.
     */
    object Colors {
        val ACCENT = ThemeValue.Reference("smartbar", "accent")
        val BACKGROUND = ThemeValue.Reference("keyboard", "background")
        val DIVIDER = ThemeValue.Reference("window", "semiTransparentColor")
        /**
         * Groups written as key:action are looked up exactly: with no qualifiers, resolve tries
         * only key:action and never falls back to the plain key group.
         */
        val FUNCTION_KEY_BACKGROUND = ThemeValue.Reference("key:action", "background")
        val FUNCTION_KEY_ICON = ThemeValue.Reference("key:action", "foreground")
        val KEY_BACKGROUND = ThemeValue.Reference("key", "background")
        val KEY_TEXT = ThemeValue.Reference("key", "foreground")
        val PANEL = ThemeValue.Reference("secondGroup", "background")
    }

    /**
     * The largest table. Besides colors, it reaches keyboard backgroundDrawable (IMAGE_KEY),
     * keyboard backgroundBlur (BLUR_KEY) and key showBorder (main_corner_flag), which
     * Slot.ELEVATION_FLAG also reads.
     */
    object Key {
        val ACCENT = ThemeValue.Reference("smartbar", "accent")
        val BACKGROUND = ThemeValue.Reference("keyboard", "background")
        val BLUR_KEY = ThemeValue.Reference("keyboard", "backgroundBlur")
        val BUTTON_BACKGROUND = ThemeValue.Reference("smartbarButton", "background")
        val BUTTON_TEXT = ThemeValue.Reference("smartbarButton", "foreground")
        val C = ThemeValue.Reference("smartbar", "foreground")
        val COLOR_KEY = ThemeValue.Reference("keyboard", "background")
        val E = ThemeValue.Reference("smartbar", "background")
        /**
         * The two hashtag entries and the two customItem entries read the thirdGroup attributes
         * foreground and accent.
         */
        val HASHTAG_PRIMARY = ThemeValue.Reference("thirdGroup", "foreground")
        val HASHTAG_SECONDARY = ThemeValue.Reference("thirdGroup", "accent")
        val HEADER_PRIMARY = ThemeValue.Reference("secondGroup", "foreground")
        val HEADER_SECONDARY = ThemeValue.Reference("secondGroup", "accent")
        val HINT = ThemeValue.Reference("key", "hint")
        val ICON = ThemeValue.Reference("key", "foreground")
        val IMAGE_KEY = ThemeValue.Reference("keyboard", "backgroundDrawable")
        val TEXT = ThemeValue.Reference("key", "foreground")
        val accent = ThemeValue.Reference("secondGroup", "accent")
        val colorKeyGradientBackground = ThemeValue.Reference("keyboard", "background")
        val customItemSelectedBackground = ThemeValue.Reference("thirdGroup", "accent")
        val customItemTint = ThemeValue.Reference("thirdGroup", "foreground")
        val keyTextColor = ThemeValue.Reference("key", "foreground")
        val main_corner_flag = ThemeValue.Reference("key", "showBorder")
        val smartbarBackground = ThemeValue.Reference("smartbar", "background")
        val smartbarButtonBackground = ThemeValue.Reference("smartbarButton", "background")
        /**
         * smartbarItemBackground and smartbarItemTint are the only references in this file to
         * firstGroup.
         */
        val smartbarItemBackground = ThemeValue.Reference("firstGroup", "background")
        val smartbarItemSelectedBackground = ThemeValue.Reference("smartbar", "accent")
        val smartbarItemSelectedTint = ThemeValue.Reference("smartbarButton", "foreground")
        val smartbarItemTint = ThemeValue.Reference("firstGroup", "foreground")
        val text = ThemeValue.Reference("secondGroup", "foreground")
        val toolbar_background_color = ThemeValue.Reference("smartbar", "background")
    }

    /**
     * Day and night names point at the same attributes, e.g. inputBackground, inputBackgroundNight
     * and nightInputBackground all read smartbar background, so a theme file cannot give them
     * different values through these references.
     */
    object Keys {
        val POPUP_BACKGROUND = ThemeValue.Reference("popup", "background")
        val POPUP_FOREGROUND = ThemeValue.Reference("popup", "foreground")
        val background = ThemeValue.Reference("keyboard", "background")
        /**
         * deleteBackground and deleteTint read the exact group key:action, the same pair as
         * Property.selectedKeyBackgroundColor and selectedTextColor.
         */
        val deleteBackground = ThemeValue.Reference("key:action", "background")
        val deleteTint = ThemeValue.Reference("key:action", "foreground")
        val dividerColor = ThemeValue.Reference("window", "semiTransparentColor")
        val dividerKey = ThemeValue.Reference("window", "semiTransparentColor")
        val headerNormalText = ThemeValue.Reference("secondGroup", "foreground")
        val headerSelectedTextFallback = ThemeValue.Reference("secondGroup", "accent")
        val headersBackground = ThemeValue.Reference("secondGroup", "background")
        val inputBackground = ThemeValue.Reference("smartbar", "background")
        val inputBackgroundNight = ThemeValue.Reference("smartbar", "background")
        val inputText = ThemeValue.Reference("smartbar", "foreground")
        val inputTextNight = ThemeValue.Reference("smartbar", "foreground")
        val nightBackground = ThemeValue.Reference("keyboard", "background")
        val nightInputBackground = ThemeValue.Reference("smartbar", "background")
        val nightInputText = ThemeValue.Reference("smartbar", "foreground")
        val panelBackground = ThemeValue.Reference("secondGroup", "background")
        val panelBackgroundNight = ThemeValue.Reference("secondGroup", "background")
        val selectedKey = ThemeValue.Reference("secondGroup", "accent")
        val strokeKey = ThemeValue.Reference("window", "semiTransparentColor")
        val textKey = ThemeValue.Reference("key", "foreground")
        val toggleBackground = ThemeValue.Reference("smartbarButton", "background")
        val toggleTextColor = ThemeValue.Reference("smartbarButton", "foreground")
    }

    /**
     * textColor and keyBackgroundColor read the plain key group, so qualifiers passed to resolve
     * with them can still reach key:action.
     */
    object Property {
        val accentColor = ThemeValue.Reference("secondGroup", "accent")
        val keyBackgroundColor = ThemeValue.Reference("key", "background")
        val selectedKeyBackgroundColor = ThemeValue.Reference("key:action", "background")
        val selectedTextColor = ThemeValue.Reference("key:action", "foreground")
        val textColor = ThemeValue.Reference("key", "foreground")
    }

    object Role {
        val PRIMARY = ThemeValue.Reference("window", "colorPrimary")
        val SECONDARY = ThemeValue.Reference("window", "colorAccent")
    }

    /**
     * Pressed colors read their own attributes of key; a theme without backgroundPressed or
     * foregroundPressed gets Undefined for them, not the normal colors.
     */
    object Slot {
        val ELEVATION_FLAG = ThemeValue.Reference("key", "showBorder")
        val NORMAL_BG = ThemeValue.Reference("key", "background")
        val NORMAL_TEXT = ThemeValue.Reference("key", "foreground")
        val PRESSED_BG = ThemeValue.Reference("key", "backgroundPressed")
        val PRESSED_TEXT = ThemeValue.Reference("key", "foregroundPressed")
        val TEXT_SIZE = ThemeValue.Reference("key", "fontSize")
    }

    /**
     * BACKGROUND and BACKGROUND_COLOR are the same reference, and BACKGROUND_IMAGE reads keyboard
     * backgroundDrawable as Key.IMAGE_KEY does.
     */
    object ThemeKeys {
        val ACCENT = ThemeValue.Reference("smartbar", "accent")
        val ACCENT_FOREGROUND = ThemeValue.Reference("smartbarButton", "foreground")
        val BACKGROUND = ThemeValue.Reference("keyboard", "background")
        val BACKGROUND_COLOR = ThemeValue.Reference("keyboard", "background")
        val BACKGROUND_IMAGE = ThemeValue.Reference("keyboard", "backgroundDrawable")
        /**
         * BACKSPACE_ICON reads key:action foreground, as Keys.deleteTint does.
         */
        val BACKSPACE_ICON = ThemeValue.Reference("key:action", "foreground")
        val BLUR_COLOR = ThemeValue.Reference("window", "semiTransparentColor")
        val FOREGROUND = ThemeValue.Reference("key", "foreground")
        val HEADER_ICON = ThemeValue.Reference("secondGroup", "foreground")
        val HEADER_ICON_SELECTED = ThemeValue.Reference("secondGroup", "accent")
        val ICON = ThemeValue.Reference("key", "foreground")
        val SEARCH_BACKGROUND = ThemeValue.Reference("smartbar", "background")
        val SEARCH_FOREGROUND = ThemeValue.Reference("smartbar", "foreground")
        val accentKey = ThemeValue.Reference("secondGroup", "accent")
        val textKey = ThemeValue.Reference("key", "foreground")
    }

    companion object {
        /**
         * Resolves with no qualifiers, so only ref's own group is tried, e.g.
         * Colors.FUNCTION_KEY_ICON looks in key:action alone.
         */
        fun resolve(theme: Theme, ref: ThemeValue.Reference): ThemeValue = theme.resolve(ref)
    }
}
