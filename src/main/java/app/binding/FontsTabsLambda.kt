/*
 * Dispatches on branch to one of three jobs: handling icon packs tab UI events, dismissing a globe
 * language hint, or loading every row of ttf_fonts as FontEntity objects joined with their setting
 * property and localized name. The query path reads the statement twice: the first pass gathers
 * the setting_id and category_name keys into two maps, the DAO's relationship helpers run on those
 * maps, and the second pass builds each entity and looks up its relations by the same keys. The
 * statement is closed in a finally block whether the read succeeds or throws.
 */
package app.binding

import android.view.View
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.dao.TtfFontDao
import app.fonts.model.FontEntity
import app.fonts.model.FontInfo
import app.hint.functions.GlobeLanguageHintView
import app.localization2.LocalizedNameEntity
import app.navigation.navigateSafely
import app.sdk.widget.WidgetErrorHandler
import app.settings.model.SettingPropertyEntity
import app.thumbnails.scrollToPositionCentered
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations

class FontsTabsLambda(private val branch: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                target as IconPacksTabFragment
                val event = p1 as IconPacksTabViewModel.UiEvent
                // NoOpEvent only reaches the activity when that activity implements
                // WidgetErrorHandler, which gets a callback bound to this fragment; otherwise the
                // event is dropped.
                when (event) {
                    is IconPacksTabViewModel.UiEvent.OpenIconSetInstall -> {
                        val fragment: MainTabsContainerFragment = target.mainTabsContainerFragment
                        // Navigation goes through the container fragment rather than this tab,
                        // with the pack id as the action argument.
                        fragment.navigateSafely(TabsDestinations.ActionToIconSetInstall(event.packId))
                    }
                    is IconPacksTabViewModel.UiEvent.NoOpEvent -> {
                        (target.activity as? WidgetErrorHandler)?.handleError(null, FragmentActionLambda(target, 0))
                    }
                    is IconPacksTabViewModel.UiEvent.ScrollToPreviewsCategoryPosition -> {
                        // Centers the list on the position computed by the view model, which has
                        // already added one to the preview index.
                        target.binding.iconPacksList.scrollToPositionCentered(event.position)
                    }
                }
                return Unit
            }
            1 -> {
                target as GlobeLanguageHintView
                p1 as View
                target.onHintDismissListener?.invoke()
                return Unit
            }
            else -> {
                target as TtfFontDao
                val connection = p1 as SQLiteConnection
                val stmt: SQLiteStatement = connection.prepare("SELECT * FROM ttf_fonts")
                val result = mutableListOf<FontEntity>()
                try {
                    // Each lookup throws if the column is absent, and the finally block below
                    // still closes the statement in that case.
                    val idIndex = getColumnIndexOrThrow(stmt, "id")
                    val categoryNameIndex = getColumnIndexOrThrow(stmt, "category_name")
                    val fileNameIndex = getColumnIndexOrThrow(stmt, "file_name")
                    val filePathIndex = getColumnIndexOrThrow(stmt, "file_path")
                    val fileUrlIndex = getColumnIndexOrThrow(stmt, "file_url")
                    val premiumIndex = getColumnIndexOrThrow(stmt, "premium")
                    val settingIdIndex = getColumnIndexOrThrow(stmt, "setting_id")
                    val layoutGroupIndex = getColumnIndexOrThrow(stmt, "layout_group")
                    val _coll_settingPropertyEntity = ArrayMap<String, SettingPropertyEntity?>()
                    val _coll_localizedNameEntity = ArrayMap<String, LocalizedNameEntity?>()
                    // First pass collects the relation keys, second pass builds the entities
                    while (stmt.step()) {
                        val _tmpRelation_setting_id: String = stmt.getText(settingIdIndex)
                        // Only the key is recorded here; a setting id repeated across rows
                        // collapses into one map entry, so each relation key is passed to the
                        // fetch once.
                        _coll_settingPropertyEntity[_tmpRelation_setting_id] = null
                        val _tmpRelation_category_name: String = stmt.getText(categoryNameIndex)
                        _coll_localizedNameEntity[_tmpRelation_category_name] = null
                    }
                    // Rewinds the statement so the second loop can step through the same rows
                    // again from the start.
                    stmt.reset()
                    // Both relation maps are read in the second pass, so these fetches must run
                    // between the two loops.
                    target.__fetchRelationshipsettingPropertiesAsappDatabaseSettingsModelSettingPropertyEntity(connection, _coll_settingPropertyEntity)
                    target.__fetchRelationshiplocalizedNamesAsappDatabaseLocalization2LocalizedNameEntity(connection, _coll_localizedNameEntity)
                    while (stmt.step()) {
                        val _tmpId: String
                        _tmpId = stmt.getText(idIndex)
                        val _tmpCategoryName: String
                        _tmpCategoryName = stmt.getText(categoryNameIndex)
                        val _tmpFileName: String
                        _tmpFileName = stmt.getText(fileNameIndex)
                        val _tmpFilePath: String
                        _tmpFilePath = stmt.getText(filePathIndex)
                        val _tmpFileUrl: String
                        _tmpFileUrl = stmt.getText(fileUrlIndex)
                        val _tmpIsPremium: Boolean
                        val _tmp: Int
                        // premium is stored as an integer flag: 0 becomes false and any other
                        // value, such as 1, becomes true.
                        _tmp = stmt.getLong(premiumIndex).toInt()
                        _tmpIsPremium = _tmp != 0
                        val _tmpSetting_id: String
                        _tmpSetting_id = stmt.getText(settingIdIndex)
                        val _tmpLayoutGroup: String
                        _tmpLayoutGroup = stmt.getText(layoutGroupIndex)
                        val _tmpFontInfo: FontInfo
                        _tmpFontInfo = FontInfo(_tmpId, _tmpCategoryName, _tmpFileName, _tmpFilePath, _tmpFileUrl, _tmpIsPremium, _tmpSetting_id, _tmpLayoutGroup)
                        val _tmpSettingProperty: SettingPropertyEntity?
                        val _tmpKey: String = stmt.getText(settingIdIndex)
                        // Yields null when the map holds no value for this key.
                        _tmpSettingProperty = _coll_settingPropertyEntity[_tmpKey]
                        val _tmpLocalizedName: LocalizedNameEntity?
                        val _tmpKey_1: String = stmt.getText(categoryNameIndex)
                        _tmpLocalizedName = _coll_localizedNameEntity[_tmpKey_1]
                        val _item = FontEntity(_tmpFontInfo, _tmpSettingProperty, _tmpLocalizedName)
                        result.add(_item)
                    }
                } finally {
                    stmt.close()
                }
                // An empty table returns an empty list.
                return result
            }
        }
    }
}
