package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.readBoolean
import app.preferences.cached.readEnum
import app.preferences.cached.readInt
import app.preferences.cached.readIntState
import app.preferences.cached.readString
import app.keyboard.settings.HintPriorityMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.preferences.model.LandscapeInputUiMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.preferences.model.UtilityKeyAction

/**
 * Each setting pairs a key with a reader that supplies its default when the lookup yields null.
 */
class KeyboardPreferences(
  dataStore: DataStore<Preferences>,
  writeScope: CoroutineScope,
  hydrator: PreferencesHydrator,
) {
  /**
   * fontPosition and cyrillicFontPosition are exposed as state holders, not as delegated plain
   * values like the settings below.
   */
  val fontPosition = dataStore.readIntState(writeScope, hydrator, fontPositionKey, FontPositionReader(0))
  val cyrillicFontPosition =
    dataStore.readIntState(writeScope, hydrator, cyrillicFontPositionKey, CyrillicFontPositionReader())

  val welriViaId: String by dataStore.readString(
    writeScope,
    hydrator,
    welriViaPostscriptNameKey,
    WelriViaPostscriptReader()
  )

  val bottomOffsetPortrait: Int by dataStore.readInt(
    writeScope,
    hydrator,
    bottomOffsetPortraitKey,
    BottomOffsetPortraitReader()
  )

  /**
   * The landscape fallback is read inline rather than by a named reader.
   */
  val bottomOffsetLandscape: Int by dataStore.readInt(
    writeScope,
    hydrator,
    bottomOffsetLandscapeKey,
    { prefs: Preferences -> prefs[bottomOffsetLandscapeKey] ?: 10 }
  )

  val fontSizeMultiplierPortrait: Int by dataStore.readInt(
    writeScope,
    hydrator,
    fontSizeMultiplierPortraitKey,
    FontSizeMultiplierPortraitOrModule(0)
  )

  val fontSizeMultiplierLandscape: Int by dataStore.readInt(
    writeScope,
    hydrator,
    fontSizeMultiplierLandscapeKey,
    FontSizeMultiplierLandscapeReader()
  )

  /**
   * An unrecognised stored name resolves to DYNAMICALLY_SHOW through the reader rather than
   * failing.
   */
  val landscapeInputUiMode: LandscapeInputUiMode by dataStore.readEnum(
    writeScope,
    hydrator,
    landscapeInputUiModeKey,
    LandscapeInputUiModeOrModule(0)
  )

  val longPressDelay: Int by dataStore.readInt(
    writeScope,
    hydrator,
    longPressDelayKey,
    LongPressDelayReader()
  )

  val popupEnabled: Boolean by dataStore.readBoolean(
    writeScope,
    hydrator,
    popupEnabledKey,
    PopupEnabledReader()
  )

  val utilityKeyAction: UtilityKeyAction by dataStore.readEnum(
    writeScope,
    hydrator,
    utilityKeyActionKey,
    UtilityKeyActionReader(0)
  )

  val utilityKeyEnabled: Boolean by dataStore.readBoolean(
    writeScope,
    hydrator,
    utilityKeyEnabledKey,
    UtilityKeyEnabledReader()
  )

  /**
   * Fixed hint priority values; these are not read from the store.
   */
  val enabledAccentPriority: HintPriorityMode = HintPriorityMode.ENABLED_ACCENT_PRIORITY
  val disabledMode: HintPriorityMode = HintPriorityMode.DISABLED

  /**
   * Constant scales, also not backed by any stored key.
   */
  val portraitScale = 2f
  val landscapeScale = 5f

  /**
   * Key names are the stored identifiers; renaming one makes any value saved under the old name
   * unreadable.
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

    /**
     * These three keys lack the keyboard__ prefix used above; keep their names as they are so
     * existing values are still read.
     */
    internal val fontPositionKey = intPreferencesKey("font_position")
    internal val welriViaPostscriptNameKey = stringPreferencesKey("sticker_font_postscript_name")
    internal val cyrillicFontPositionKey = intPreferencesKey("cyrillic_font_position")
  }
}
