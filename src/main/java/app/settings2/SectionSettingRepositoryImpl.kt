/*
 * Manages keyboard section settings, which are kept as section rows joined to setting property
 * rows. prepare uses the local source's insertItem result to choose a path: seed five default
 * sections, leave the data alone, or read the current settings. On that last path it seeds
 * defaults if the list is empty and otherwise passes on the Giphy entries. getSortedByPosition
 * wraps the joined-row flow so each emission becomes a list of SectionSetting sorted by property
 * position. resetKeyboardSectionPropertiesSettings rewrites each property's position from the
 * current row order.
 */
package app.settings2

import app.data.ContentSource
import app.data.EntryStore
import app.loader.ProfileRepository
import logging.AppLogger
import app.settings.model.SectionSettingEntity
import app.settings.model.SectionSettingWithSettingEntity
import keyboard.layout.convert.LayoutMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import settings.ui.ManagedSettingProperty
import settings.ui.SectionSetting

class SectionSettingRepositoryImpl(
    val localDbDataSource: ContentSource,
    val settingPropertyDbDataSource: EntryStore,
) : ProfileRepository {
    /**
     * These section names serve as keys when the default rows are seeded and when the Giphy
     * entries are looked up.
     */
    companion object {
        private const val SYMBOLS = "SYMBOLS"
        private const val BRITENIX = "BRITENIX"
        private const val FONTS = "FONTS"
        private const val STICKER_FONTS = "STICKER_FONTS"
        private const val EMOJI = "EMOJI"
        private const val GIPHY_STICKERS = "GIPHY_STICKERS"
        private const val GIPHY_GIF = "GIPHY_GIF"
    }

    override suspend fun prepare(): Unit {
        AppLogger.log("[IMEFlow] prepare")
        // The returned number picks the path: 0 seeds defaults, 7 does nothing, and any other
        // value reads the current settings.
        when (localDbDataSource.insertItem()) {
            0 -> createNewSettingSectionData()
            7 -> Unit
            else -> {
                // Only the first emission is taken, so this waits for one sorted list and then
                // stops collecting.
                val newSettings = getSortedByPosition().first().toList()

                when {
                    newSettings.isEmpty() -> createNewSettingSectionData()
                    else -> saveGiphyVisibility(newSettings)
                }
            }
        }
    }

    override fun getSortedByPosition(): Flow<List<SectionSetting>> {
        return SortedSettingsFlow(
            localDbDataSource
                .observeAll()
        )
    }

    override suspend fun resetKeyboardSectionPropertiesSettings() {
        val oldSectionSettings = localDbDataSource
            .observeAll()
            .first()

        val oldSettings = oldSectionSettings.map { it.setting }
        val oldSettingProperties = oldSectionSettings.map { it.settingProperty }

        // Each setting's property is found by settingId and copied with that setting's list index
        // as its position, and settings without a match are dropped. For example, three rows whose
        // second has no property give two copies, at positions 0 and 2.
        val toUpdate = oldSettings.mapIndexedNotNull { index, sectionSettingEntity ->
            oldSettingProperties.find { it.id == sectionSettingEntity.settingId }?.copy(position = index)
        }

        settingPropertyDbDataSource.removeByIds(toUpdate)
    }

    suspend fun createNewSettingSectionData() {
        val emoji = ManagedSettingProperty(isEnabled = false, isManaged = true, isMandatory = true)
        val customFonts = ManagedSettingProperty(isEnabled = true, isManaged = true, isMandatory = true)
        val stickerFonts = ManagedSettingProperty(isEnabled = true, isManaged = false, isMandatory = true)
        val symbols = ManagedSettingProperty(isEnabled = true, isManaged = false, isMandatory = true)
        val britenix = ManagedSettingProperty(isEnabled = true, isManaged = false, isMandatory = true)
        val settings = listOf(
            emoji,
            customFonts,
            stickerFonts,
            symbols,
            britenix,
        )

        // Properties are inserted first, and the section rows built below refer to them through
        // their ids.
        settingPropertyDbDataSource.insertAll(settings.map { LayoutMapper.toModel(it) })

        // The order matches settings so each name pairs with its property: EMOJI starts visible
        // but disabled, and sticker fonts, symbols and britenix start hidden.
        val newSectionSettings = listOf(
            SectionSettingEntity(EMOJI, emoji.id),
            SectionSettingEntity(FONTS, customFonts.id),
            SectionSettingEntity(STICKER_FONTS, stickerFonts.id),
            SectionSettingEntity(SYMBOLS, symbols.id),
            SectionSettingEntity(BRITENIX, britenix.id),
        )

        localDbDataSource.queryIds(newSectionSettings)
    }

    /**
     * Each Giphy name found in the list is passed to the local source. A missing name is skipped,
     * and an empty list does nothing.
     */
    suspend fun saveGiphyVisibility(newSettings: List<SectionSetting>) {
        newSettings.find { it.name == GIPHY_STICKERS }?.let {
            localDbDataSource.queryKey(it.name)
        }
        newSettings.find { it.name == GIPHY_GIF }?.let {
            localDbDataSource.queryKey(it.name)
        }
    }

    /**
     * Each upstream emission is mapped and sorted on its own, and no state is kept between
     * emissions.
     */
    class SortedSettingsFlow(
        private val upstream: Flow<List<SectionSettingWithSettingEntity>>,
    ) : Flow<List<SectionSetting>> {
        override suspend fun collect(collector: FlowCollector<List<SectionSetting>>) {
            upstream.collect(SortedSettingsCollector(collector))
        }

        class SortedSettingsCollector(
            private val downstream: FlowCollector<List<SectionSetting>>,
        ) : FlowCollector<List<SectionSettingWithSettingEntity>> {
            /**
             * Each pair is split into its section row and property, and the section id plus the
             * converted property form one SectionSetting.
             */
            override suspend fun emit(value: List<SectionSettingWithSettingEntity>) {
                val sortedSections = value
                    .map { (sectionSettingEntity, settingPropertyEntity) ->
                        SectionSetting(
                            sectionSettingEntity.id,
                            LayoutMapper.toEntity(settingPropertyEntity)
                        )
                    }
                    .sortedWith(SettingPositionComparator())
                downstream.emit(sortedSections)
            }
        }
    }

    /**
     * Sorts by ascending position. sortedWith is stable, so positions 2, 0, 2 become 0, 2, 2, and
     * the two 2s keep their upstream order.
     */
    class SettingPositionComparator : Comparator<SectionSetting> {
        override fun compare(o1: SectionSetting, o2: SectionSetting) =
            o1.managedSetting.position.compareTo(o2.managedSetting.position)
    }
}
