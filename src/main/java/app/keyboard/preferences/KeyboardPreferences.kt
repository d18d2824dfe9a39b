/*
 * Collects keyboard layout, font and key-behaviour settings, each tied to a companion key and a
 * reader that supplies the value when the key is unset. The two font positions are exposed as
 * flows. The other settings are read-only delegated properties built from the same data store,
 * write scope and hydrator. Enum settings come from string keys, and the hint modes and key
 * margins are fixed values that are never stored.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.createBooleanProperty
import app.preferences.cached.createEnumProperty
import app.preferences.cached.createIntProperty
import app.preferences.cached.createIntFlow
import app.preferences.cached.createStringProperty
import app.keyboard.settings.HintPriorityMode
import app.keyboard.settings.SuggestionVisibility as LandscapeInputUiMode
import app.keyboard.settings.SpacebarAction as UtilityKeyAction

class KeyboardPreferences(
  dataStore: DataStore<Preferences>,
  writeScope: CoroutineScope,
  hydrator: PreferencesHydrator,
) {
  val fontPosition = createIntFlow(dataStore, writeScope, hydrator, fontPositionKey, IntValueReader)
  val cyrillicFontPosition =
    createIntFlow(dataStore, writeScope, hydrator, cyrillicFontPositionKey, CyrillicFontPositionReader())

  /**
   * Yields the stored postscript name, or an empty string when the key is unset.
   */
  val stickerFontId: String by createStringProperty(
    dataStore,
    writeScope,
    hydrator,
    stickerFontPostscriptNameKey,
    StickerFontPostscriptReader()
  )

  /**
   * An unset key reads as 10, and the landscape offset below falls back to 10 in the same way.
   */
  val bottomOffsetPortrait: Int by createIntProperty(
    dataStore,
    writeScope,
    hydrator,
    bottomOffsetPortraitKey,
    BottomOffsetPortraitReader()
  )

  /**
   * The landscape fallback is read inline rather than by a named reader.
   */
  val bottomOffsetLandscape: Int by createIntProperty(
    dataStore,
    writeScope,
    hydrator,
    bottomOffsetLandscapeKey,
    { prefs: Preferences -> prefs[bottomOffsetLandscapeKey] ?: 10 }
  )

  /**
   * Kind 0 of the multi-kind reader returns the stored multiplier or 100, which is what makes the
   * cast to an Int reader hold.
   */
  val fontSizeMultiplierPortrait: Int by createIntProperty(
    dataStore,
    writeScope,
    hydrator,
    fontSizeMultiplierPortraitKey,
    FontSizeMultiplierPortraitOrModule(0) as (Preferences) -> Int
  )

  val fontSizeMultiplierLandscape: Int by createIntProperty(
    dataStore,
    writeScope,
    hydrator,
    fontSizeMultiplierLandscapeKey,
    FontSizeMultiplierLandscapeReader()
  )

  /**
   * Stored as a string. The reader matches it against the enum names ignoring case and falls back
   * to DYNAMICALLY_SHOW.
   */
  internal val landscapeInputUiMode: LandscapeInputUiMode by createEnumProperty(
    dataStore,
    writeScope,
    hydrator,
    landscapeInputUiModeKey,
    LandscapeInputUiModeOrModule(0) as (Preferences) -> LandscapeInputUiMode
  )

  /**
   * Uses this class's own Int key, which is distinct from
   * KeyboardGestureSettings.longPressDelayKey.
   */
  val longPressDelay: Int by createIntProperty(
    dataStore,
    writeScope,
    hydrator,
    longPressDelayKey,
    SwipeDelayReader
  )

  val popupEnabled: Boolean by createBooleanProperty(
    dataStore,
    writeScope,
    hydrator,
    popupEnabledKey,
    BooleanFlagReader
  )

  internal val utilityKeyAction: UtilityKeyAction by createEnumProperty(
    dataStore,
    writeScope,
    hydrator,
    utilityKeyActionKey,
    SpaceBarActionReader
  )

  /**
   * Reads true when the key is unset.
   */
  val utilityKeyEnabled: Boolean by createBooleanProperty(
    dataStore,
    writeScope,
    hydrator,
    utilityKeyEnabledKey,
    UtilityKeyEnabledReader()
  )

  /**
   * Fixed values that are not backed by any preference key.
   */
  val enabledAccentPriority: HintPriorityMode = HintPriorityMode.ENABLED_ACCENT_PRIORITY
  val disabledMode: HintPriorityMode = HintPriorityMode.DISABLED

  /**
   * Constant margins that are never read from or written to the data store.
   */
  val keyMarginHorizontal = 2f
  val keyMarginVertical = 5f

  /**
   * Most key names carry a "keyboard__" prefix, but the last three font keys do not. Every name
   * must stay exactly as written for existing stored values to be found.
   */
  companion object {
    internal val bottomOffsetPortraitKey = intPreferencesKey("keyboard__bottom_offset_portrait")
    internal val bottomOffsetLandscapeKey = intPreferencesKey("keyboard__bottom_offset_landscape")
    internal val fontSizeMultiplierPortraitKey = intPreferencesKey("keyboard__font_size_multiplier_portrait")
    internal val fontSizeMultiplierLandscapeKey = intPreferencesKey("keyboard__font_size_multiplier_landscape")
    internal val landscapeInputUiModeKey = stringPreferencesKey("keyboard__landscape_input_ui_mode")
    internal val longPressDelayKey = intPreferencesKey("keyboard__long_press_delay")
    internal val popupEnabledKey = booleanPreferencesKey("keyboard__popup_enabled")
    internal val utilityKeyActionKey = stringPreferencesKey("keyboard__utility_key_action")
    internal val utilityKeyEnabledKey = booleanPreferencesKey("keyboard__utility_key_enabled")

    internal val fontPositionKey = intPreferencesKey("font_position")
    internal val stickerFontPostscriptNameKey = stringPreferencesKey("sticker_font_postscript_name")
    internal val cyrillicFontPositionKey = intPreferencesKey("cyrillic_font_position")
  }
}
