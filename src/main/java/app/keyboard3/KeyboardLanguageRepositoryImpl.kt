/*
 * Keeps the active keyboard layout in a state flow and fills or extends the stored list of
 * keyboard languages and their setting properties. At construction the flow starts from the tag in
 * the swipe settings, then a job in loadScope runs migrate(), reads the tag again and applies it
 * only if no explicit selection has happened yet. Both this job and setLanguage touch
 * languageSelected and the flow under the shared lock, and loadCurrentLanguage waits for the job.
 * clearCache chooses between seeding every language through fillData2 and adding Russian through
 * insertRu, and both may switch the layout to RU.
 */
package app.keyboard3

import app.data.EntryStore
import app.device.KeyboardLanguageProvider
import app.device.LocaleLanguageProvider
import app.keyboard.KeyboardLanguageSetting
import app.keyboard.LayoutHolder
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import app.keyboard.preferences.GestureAndKeyboardPreferences as KeyboardPreferencesStorage
import app.keyboard.preferences.LocalizationPreferences
import app.loader.KeyboardLanguageRepository
import logging.AppLogger
import app.settings.model.SettingPropertyEntity as SettingPropertyModel
import app.locale.LanguageProvider
import app.themes.ThemeRepository
import keyboard.layout.convert.LayoutMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import settings.ui.ManagedSettingProperty

class KeyboardLanguageRepositoryImpl(
    private val deviceKeyboardLanguageProvider: KeyboardLanguageProvider,
    private val deviceLocaleLanguagesProvider: LocaleLanguageProvider,
    private val deviceLanguageCodeProvider: LanguageProvider,
    private val keyboardLanguageDbDataSource: ThemeRepository,
    private val settingPropertyDbDataSource: EntryStore,
    private val keyboardPreferencesStorage: KeyboardPreferencesStorage,
    loadScope: CoroutineScope,
) : KeyboardLanguageRepository {

    private val mutableLanguage: MutableStateFlow<LayoutHolder>
    /**
     * Assigned the same instance as mutableLanguage, so getLanguageFlow returns the writable flow
     * itself.
     */
    private val language: MutableStateFlow<LayoutHolder>
    private val loadJob: Job
    private val lock = Any()
    /**
     * Set to true only by setLanguage; once it is true, the load job discards the tag it read from
     * preferences.
     */
    private var languageSelected = false

    init {
        val initialTag = keyboardPreferencesStorage.getSwipeSettings().activeSubtypeTag
        // Read synchronously so the flow holds a layout before migration finishes; a tag that
        // fromTag cannot resolve falls back to EN.
        mutableLanguage = MutableStateFlow(LayoutHolder.fromTag(initialTag) ?: LayoutHolder.EN)
        language = mutableLanguage

        loadJob = loadScope.launch {
            keyboardPreferencesStorage.migrate()
            // Read again after migrate(), so a tag changed by migration replaces the one read at
            // construction.
            val tag = keyboardPreferencesStorage.getSwipeSettings().activeSubtypeTag
            val layoutFromPrefs = LayoutHolder.fromTag(tag) ?: LayoutHolder.EN

            // An explicit selection made meanwhile wins over the stored one
            synchronized(lock) {
                if (!languageSelected) {
                    mutableLanguage.value = layoutFromPrefs
                }
            }
        }
    }

    /**
     * A saveTemplate() result of 0 leads to fillData2; otherwise a null saveSegment() leads to
     * insertRu; any other result leaves the data unchanged.
     */
    override suspend fun clearCache() {
        when {
            keyboardLanguageDbDataSource.saveTemplate() == 0 -> fillData2()
            keyboardLanguageDbDataSource.saveSegment() == null -> insertRu()
            else -> {
                // NO-OP
            }
        }
    }

    override fun observeLanguages(): Flow<List<KeyboardLanguageSetting>> {
        return keyboardLanguageDbDataSource.getThemes().map { entities ->
            entities
                .map { entity ->
                    KeyboardLanguageSetting(
                        languageTag = entity.keyboardLanguages.languageTag,
                        managedSetting = LayoutMapper.toEntity(entity.settingProperty)
                    )
                }
                .sortedBy { setting -> setting.managedSetting.position }
        }
    }

    override fun selectLanguage(languageTag: String) {
        AppLogger.log("[IMEFlow] selectLanguage $languageTag")
        // The tag is written to the swipe settings before it is checked, so an unsupported tag is
        // still stored when the exception below is thrown.
        keyboardPreferencesStorage.getSwipeSettings().activeSubtypeTag = languageTag
        val newLanguage = LayoutHolder.fromTag(languageTag) ?: throw Exception("unsupported keyboard language $languageTag")
        setLanguage(newLanguage)
    }

    override fun getLanguageFlow(): MutableStateFlow<LayoutHolder> {
        return language
    }

    /**
     * Converts each UI property with LayoutMapper.toModel and passes the whole list to the store
     * in one call.
     */
    override suspend fun processBatch(list: ArrayList<ManagedSettingProperty>) {
        val modelList: List<SettingPropertyModel> = list.map { item ->
            LayoutMapper.toModel(item)
        }

        settingPropertyDbDataSource.removeByIds(modelList)
    }

    override suspend fun loadCurrentLanguage(): LayoutHolder {
        // Joining makes the returned value include the load job's decision; once the job has
        // finished, join returns at once.
        loadJob.join()
        return mutableLanguage.value
    }

    private suspend fun insertRu() {
        // firstOrNull takes the first emitted list, not the first language, so entity is every
        // stored row; null leads to a full seed instead.
        val entity = keyboardLanguageDbDataSource.getThemes().firstOrNull()
        if (entity == null) {
            fillData2()
            return
        }

        // Keyboard and locale languages are merged into one set, and Russian starts enabled only
        // if "ru" appears in either source.
        val finalDeviceLanguages = (deviceKeyboardLanguageProvider.getLanguages() + deviceLocaleLanguagesProvider.getLanguages()).toHashSet()
        val hasRu = finalDeviceLanguages.contains("ru")
        val settingProperty = ManagedSettingProperty(isManaged = true, isMandatory = false, isEnabled = hasRu)
        val settingPropertyModel = LayoutMapper.toModel(settingProperty)

        settingPropertyDbDataSource.updateEntry(settingPropertyModel)

        val identifier = keyboardLanguageDbDataSource.saveTemplate()
        val languageModel = KeyboardLanguageEntity(languageId = identifier, languageTag = "ru", settingId = settingProperty.id)
        keyboardLanguageDbDataSource.updateTheme(languageModel)

        // Russian goes to the third position, then all positions are renumbered
        val positionedEntities = entity.sortedBy { it.settingProperty.position }.toMutableList().apply {
            val newEntity = KeyboardLanguagesWithSettingEntity(languageModel, settingPropertyModel)
            // Inserting at index 2 needs at least two existing rows, or add throws
            // IndexOutOfBoundsException; with rows A, B, C the order becomes A, B, RU, C,
            // renumbered 0 to 3.
            add(2, newEntity)
        }.mapIndexed { index, item ->
            item.settingProperty.copy(position = index)
        }

        settingPropertyDbDataSource.removeByIds(positionedEntities)
        if (deviceLanguageCodeProvider.getLanguageCode() == "ru") {
            setLanguage(LayoutHolder.RU)
        }
    }

    private suspend fun fillData2() {
        val finalDeviceLanguages = (deviceKeyboardLanguageProvider.getLanguages() + deviceLocaleLanguagesProvider.getLanguages()).toHashSet()

        val settingProperties = mutableListOf<ManagedSettingProperty>()
        AppLogger.log("fillData() :: finalDeviceLanguages=$finalDeviceLanguages")
        // One property is built per LayoutHolder entry, in the same order, so
        // settingProperties[index] matches entries[index] when the language rows are built below.
        for (i in LayoutHolder.entries.indices) {
            val enabled = finalDeviceLanguages.contains(LayoutHolder.entries[i].tag)
            val settingProperty = ManagedSettingProperty(isManaged = true, isMandatory = false, isEnabled = enabled)
            settingProperties.add(i, settingProperty)
        }

        // Keep at least one language enabled
        if (settingProperties.count { it.isEnabled } <= 0) {
            val entry = settingProperties[0]
            settingProperties[0] = entry.copy(isEnabled = true)
        }

        val settingPropertyModels = settingProperties.map { item -> LayoutMapper.toModel(item) }
        settingPropertyDbDataSource.insertAll(settingPropertyModels)

        val langEntities = LayoutHolder.entries.mapIndexed { index, language ->
            KeyboardLanguageEntity(languageId = index, languageTag = language.tag, settingId = settingProperties[index].id)
        }
        AppLogger.log("fillData() :: finalKeyboardLanguages=$langEntities")
        keyboardLanguageDbDataSource.saveThemes(langEntities)

        if (deviceLanguageCodeProvider.getLanguageCode() == "ru") {
            setLanguage(LayoutHolder.RU)
        }
    }

    private fun setLanguage(newLanguage: LayoutHolder) {
        // Setting the flag and the value together under the lock keeps the load job from
        // overwriting a selection made while it runs.
        synchronized(lock) {
            languageSelected = true
            mutableLanguage.value = newLanguage
        }
    }
}
