/*
 * Turns stored Unicode font rows and their setting rows into UnicodeFont models, and tracks the
 * selected font for each keyboard script and whether fonts are unlocked. prepare fills the
 * database from the Latin and Cyrillic raw resources. On a first run it saves them. Otherwise
 * syncFonts merges them with the stored fonts. It then saves categories and bumps the stored
 * version. The fontsLoaded flag is shared state: init sets it from the stored unlock end time, and
 * restoreFonts sets it again.
 */
package app.font

import app.dao.ContentDao
import app.data.EntryStore
import app.fonts.FontGroupRepository
import app.fonts.FontRepository
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.UnicodeFont
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.loader.UnicodeFontRepository
import app.settings.model.SettingPropertyEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import entity.CategoryEntity
import entity.FontMetadataEntity
import font.convert.FontSettingMapper
import font.mapping.KeyboardLayoutLoader
import font.mapping.UnicodeFontLoader
import entity.UnicodeFontEntity
import keyboard.layout.convert.LayoutMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import settings.ui.ManagedSettingProperty
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class UnicodeFontRepositoryImpl(
  private val appPreferenceStorage: ContentDao,
  private val keyboardPreferencesStorage: GestureAndKeyboardPreferences,
  private val unicodeFontDbDataSource: FontRepository,
  private val unicodeFontCategoryDbDataSource: FontGroupRepository,
  private val rawFontsReader: UnicodeFontLoader,
  private val rawFontCategoriesReader: KeyboardLayoutLoader,
  private val settingPropertyDbDataSource: EntryStore
) : UnicodeFontRepository {

  /**
   * True while the current time lies inside the unlock window. observeFontChanges hands out this
   * same instance, so collectors see later writes.
   */
  private val fontsLoaded = MutableStateFlow(false)
  /**
   * Read once at construction. getFontFlow and getSelectedFontFlow return these exact instances.
   */
  private val ltnLayoutFlow = keyboardPreferencesStorage.getKeyboardHintSettings().fontPosition
  private val cyrLayoutFlow = keyboardPreferencesStorage.getKeyboardHintSettings().cyrillicFontPosition

  init {
    // Runs asynchronously on IO, so fontsLoaded can read false briefly after construction even
    // when the window is open.
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
      val localUnicodeFontsTimestamp = appPreferenceStorage.getUnicodeFontsUnlockEndTimestamp()
      val currentTimestamp = System.currentTimeMillis()
      // With an end of 1000, a now of 900 gives true and 1100 gives false. A negative stored end
      // makes the range empty, which gives false.
      fontsLoaded.value = (0..localUnicodeFontsTimestamp).contains(currentTimestamp)
    }
  }

  override fun getByLayoutGroupFlow(
    group: KeyboardScript
  ): Flow<List<UnicodeFont>> {
    // Each row pairs a font with its setting. The list is sorted by setting position, unlike
    // getFontPager, which keeps database order.
    return unicodeFontDbDataSource.observeFonts(
      groupName = group.name
    ).map { fonts ->
      fonts.map {
        FontSettingMapper.toFontSettingModel(
          it.unicodeFont,
          it.settingProperty
        )
      }.sortedWith(FontIndexComparator())
    }
  }

  override fun observeFont(id: Int): Flow<UnicodeFont> {
    // filterNotNull makes the flow stay silent while the id has no row, instead of emitting null.
    return unicodeFontDbDataSource.observeFont(id).filterNotNull().map {
      FontSettingMapper.toFontSettingModel(
        it.unicodeFont,
        it.settingProperty
      )
    }
  }

  override fun observeFontChanges(): MutableStateFlow<Boolean> {
    return fontsLoaded
  }

  override fun getFontPager(group: KeyboardScript): Flow<List<UnicodeFont>> {
    return unicodeFontDbDataSource.observeFonts(
      groupName = group.name
    ).map {
      it.map { f ->
        FontSettingMapper.toFontSettingModel(
          f.unicodeFont,
          f.settingProperty
        )
      }
    }
  }

  override fun getFontSource(
    group: KeyboardScript
  ): Flow<List<CategoryEntity>> {
    return unicodeFontCategoryDbDataSource.observeGroupItems(
      group.name
    )
  }

  override suspend fun loadUnicodeFonts() {
    // Works on one snapshot taken with first(), not on later updates.
    val current = unicodeFontDbDataSource.observeAllFonts().first()
    val settings = current.map { e -> e.settingProperty }
    val fonts = current.map { it.unicodeFont }

    val updatedSettings = mutableListOf<SettingPropertyEntity>()
    // Only the first setting with position -1 is kept, unchanged.
    settings.firstOrNull { it.position == -1 }?.let { updatedSettings.add(it) }
    // Every other selected font gets its index in the stored order as position
    fonts.forEachIndexed { index, font ->
      val property = settings.firstOrNull { it.id == font.settingId }
      // The -1 setting is skipped here so it isn't added twice. The index still counts every font.
      // For stored order A(5), B(-1), C(2), the list becomes B(-1), A(0), C(2). A font whose
      // setting isn't found also uses up an index.
      if (property != null && property.position != -1) {
        updatedSettings.add(
          property.copy(
            position = index
          )
        )
      }
    }

    settingPropertyDbDataSource.removeByIds(updatedSettings)
  }

  override fun getSelectedFontFlow(): MutableStateFlow<Int> {
    return cyrLayoutFlow
  }

  override fun getFontFlow(): MutableStateFlow<Int> {
    return ltnLayoutFlow
  }

  override suspend fun restoreFonts() {
    // A period of 24 hours becomes 86,400,000 ms, which is added to the current time.
    val expired = TimeUnit.HOURS.toMillis(
      appPreferenceStorage.getUnicodeFontsUnlockedPeriodHours().toLong()
    )
    appPreferenceStorage.saveUnicodeFontsUnlockEndTimestamp(
      System.currentTimeMillis().plus(expired)
    )
    // Set directly, so it doesn't wait for the check in init.
    fontsLoaded.value = true
  }

  override fun setFontForGroup(id: Int, layoutGroup: KeyboardScript) {
    when (layoutGroup) {
      KeyboardScript.LTN -> keyboardPreferencesStorage.getKeyboardHintSettings().fontPosition.value = id
      KeyboardScript.CYR -> keyboardPreferencesStorage.getKeyboardHintSettings().cyrillicFontPosition.value = id
    }
  }

  private suspend fun saveFonts(
    fonts: List<UnicodeFontEntity>
  ) {
    // Creates one setting row per font. It is keyed by the font's settingId and has only the id
    // set.
    settingPropertyDbDataSource.insertAll(fonts.map {
      LayoutMapper.toModel(ManagedSettingProperty(
        id = it.settingId
      ))
    })
  }

  private suspend fun syncFonts(
    readFonts: List<UnicodeFontEntity>,
    dbFonts: List<FontMetadataEntity>
  ) {
    // Read fonts match stored ones by fontName. If stored names repeat, associateBy keeps the last
    // one.
    val dbFontsByName = dbFonts.associateBy { it.unicodeFont.fontName }
    val existingFonts = mutableListOf<FontMetadataEntity>()
    val newFonts = mutableListOf<UnicodeFontEntity>()
    // For stored {A, B} and read {B, C}: B is existing, C is new, and A is unmatched.
    val unmatchedFonts = dbFonts.map { it.unicodeFont }.filter { f -> readFonts.none { it.fontName == f.fontName } }
    readFonts.forEach { rF ->
      val dbFont = dbFontsByName[rF.fontName]
      if (dbFont != null) {
        // Keep the stored ids so the read font replaces the stored one
        existingFonts.add(
          dbFont.copy(
            unicodeFont = rF.copy(
              id = dbFont.unicodeFont.id,
              settingId = dbFont.unicodeFont.settingId
            )
          )
        )
      } else {
        newFonts.add(rF)
      }
    }
    // Existing settings are passed on unchanged, so their stored positions survive the sync.
    unicodeFontDbDataSource.insertFonts(ArrayList(existingFonts))
    settingPropertyDbDataSource.removeByIds(existingFonts.map { it.settingProperty })
    if (newFonts.isNotEmpty()) {
      // Setting rows are written first, then the font rows, which carry a default setting built
      // from the same settingId.
      saveFonts(
        newFonts
      )
      unicodeFontDbDataSource.saveFonts(newFonts.map { FontMetadataEntity(it, LayoutMapper.toModel(ManagedSettingProperty(id = it.settingId))) })
    }
    if (unmatchedFonts.isEmpty()) return
    // Stored fonts that no longer appear in the resources are handled last. Their setting ids go
    // to deleteAll.
    unicodeFontDbDataSource.updateFonts(ArrayList(unmatchedFonts.map { FontMetadataEntity(it, LayoutMapper.toModel(ManagedSettingProperty(id = it.settingId))) }))
    settingPropertyDbDataSource.deleteAll(ArrayList(unmatchedFonts.map { it.settingId }))
  }

  private suspend fun loadRawFontCategories(): List<CategoryEntity> {
    return try {
      // Both reads share one try, so a failure in either gives an empty list rather than only the
      // Latin part.
      val latin = rawFontCategoriesReader.load(R.raw.unicode_fonts)
      val cyrillic = rawFontCategoriesReader.load(R.raw.unicode_fonts_ru)
      latin.plus(cyrillic)
    } catch (e: Throwable) {
      Timber.d(e)
      emptyList()
    }
  }

  private suspend fun loadRawFonts(): List<UnicodeFontEntity> {
    return try {
      val latin = rawFontsReader.load(R.raw.unicode_fonts)
      val cyrillic = rawFontsReader.load(R.raw.unicode_fonts_ru)
      latin.plus(cyrillic)
    } catch (e: Throwable) {
      Timber.d(e)
      emptyList()
    }
  }

  override suspend fun prepare() {
    val t = appPreferenceStorage.getUnicodeFontsVersion()
    // Runs when the font table is empty or the stored version is below 3. Either condition forces
    // a reread.
    if (unicodeFontDbDataSource.loadFonts() == 0 || t < 3) {
      loadRawFonts().let {
        // This returns from prepare itself. It skips the categories and the version bump, so a
        // later call tries again.
        if (it.isEmpty()) return
        val fonts = unicodeFontDbDataSource.observeAllFonts().first()
        if (fonts.isNotEmpty()) syncFonts(
          it,
          fonts
        )
        else {
          saveFonts(
            it
          )
          // The font named "Standart" gets position -1. FontIndexComparator sorts that before
          // every non-negative position, and loadUnicodeFonts keeps it.
          it.firstOrNull { f -> f.fontName == "Standart" }?.let { s ->
            settingPropertyDbDataSource.removeByIds(
              listOf(
                LayoutMapper.toModel(
                  ManagedSettingProperty(
                    id = s.settingId,
                    position = -1,
                  )
                )
              )
            )
          }
          unicodeFontDbDataSource.saveFonts(it.map { f -> FontMetadataEntity(f, LayoutMapper.toModel(ManagedSettingProperty(id = f.settingId))) })
        }
      }
    }
    if (unicodeFontCategoryDbDataSource.loadGroups() == 0 || t < 3) {
      val categories = loadRawFontCategories()
      // As with fonts, an empty read leaves the version unchanged.
      if (categories.isEmpty()) return
      unicodeFontCategoryDbDataSource.saveGroups(
        categories
      )
    }
    // Reached only when neither early return fired.
    appPreferenceStorage.updateUnicodeFontsVersion()
  }

  /**
   * Orders by setting position in ascending order. Equal positions keep their input order, because
   * sortedWith is stable.
   */
  class FontIndexComparator : Comparator<UnicodeFont> {

    override fun compare(
      x: UnicodeFont,
      y: UnicodeFont
    ): Int {
      return x.managedSettingProperty.position.compareTo(
        y.managedSettingProperty.position
      )
    }

  }
}
