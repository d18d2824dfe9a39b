package app.keyboard.preferences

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
  dataStore: t4.i_2<y4.g_2>,
  writeScope: d50.i0_2,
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
   * The landscape fallback comes from d50.d0_2(1) rather than a named reader.
   */
  val bottomOffsetLandscape: Int by dataStore.readInt(
    writeScope,
    hydrator,
    bottomOffsetLandscapeKey,
    d50.d0_2(1)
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
    internal val bottomOffsetPortraitKey = y4.j_2.b("keyboard__bottom_offset_portrait")
    internal val bottomOffsetLandscapeKey = y4.j_2.b("keyboard__bottom_offset_landscape")
    internal val fontSizeMultiplierPortraitKey = y4.j_2.b("keyboard__font_size_multiplier_portrait")
    internal val fontSizeMultiplierLandscapeKey = y4.j_2.b("keyboard__font_size_multiplier_landscape")
    internal val landscapeInputUiModeKey = y4.j_2.d("keyboard__landscape_input_ui_mode")
    internal val longPressDelayKey = y4.j_2.b("keyboard__long_press_delay")
    internal val popupEnabledKey = y4.j_2.a("keyboard__popup_enabled")
    internal val utilityKeyActionKey = y4.j_2.d("keyboard__utility_key_action")
    internal val utilityKeyEnabledKey = y4.j_2.a("keyboard__utility_key_enabled")

    /**
     * These three keys lack the keyboard__ prefix used above; keep their names as they are so
     * existing values are still read.
     */
    internal val fontPositionKey = y4.j_2.b("font_position")
    internal val welriViaPostscriptNameKey = y4.j_2.d("sticker_font_postscript_name")
    internal val cyrillicFontPositionKey = y4.j_2.b("cyrillic_font_position")
  }
}
