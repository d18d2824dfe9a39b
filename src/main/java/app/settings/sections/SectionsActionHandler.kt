/*
 * SectionsActionHandler is a single Function1 whose behaviour is picked by kind, and target must
 * be the type that kind casts it to. Kind 0 is the click callback that LazyProvider gives the
 * sections adapter. Kind 1 indexes a regex match. The remaining kind runs a query on the given
 * SQLiteConnection in two passes over one prepared statement. The first pass gathers setting_id
 * keys for fetchSettingProperties, and the second pass builds one FontMetadataEntity per row from
 * the columns plus the looked-up property.
 */
package app.settings.sections

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.dao.UnicodeFontDaoImpl
import app.database.entity.FontMetadataEntity
import app.database.entity.UnicodeFontEntity
import app.json.JsonUtils
import app.settings.model.SettingPropertyEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsFragment
import kotlinx.coroutines.launch
import app.navigation.FragmentNavigator as FragmentNavigation
import settings.ui.SectionItem

/**
 * Kind 0 handles section item clicks by opening the relevant screen or updating the switched setting,
 * kind 1 reads a match group by index, otherwise loads all unicode fonts with their setting properties.
 */
internal class SectionsActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // Kind 0 yields Unit, so this Function1<Any?, Any?> can be cast and used as the
            // (SectionItem) -> Unit click callback.
            0 -> {
                val fragment = target as KeyboardSettingsSectionsFragment
                val item = it as SectionItem
                when (item) {
                    SectionItem.LanguagesItem -> {
                        FragmentNavigation.navigate(
                            fragment,
                            ActionOnlyNavDirections(
                                R.id.openLanguagesSettings,
                            )
                        )
                    }

                    is SectionItem.LatinLayoutItem -> {
                        FragmentNavigation.navigate(
                            fragment,
                            ActionOnlyNavDirections(
                                R.id.openLatinLayout,
                            )
                        )
                    }

                    is SectionItem.SwitchItem -> {
                        val viewModel = fragment.viewModel
                        // switchSettingsChangedJob is suspend, so it is launched in the view
                        // model's scope and the click handler returns at once.
                        viewModel.viewModelScope.launch {
                            viewModel.switchSettingsChangedJob(item)
                        }
                    }
                }
                Unit
            }

            // The argument must be an Int index. MatchGroupCollection.get returns null for a group
            // that did not take part in the match and throws for an index out of range.
            1 ->
                ((target as MatchGroupCollection)[it as Int])

            else -> {
                val t = target as UnicodeFontDaoImpl
                val _connection = it as SQLiteConnection
                val _sql: String = "SELECT * FROM unicode_font"
                // The statement is closed in the finally block whether mapping completes or
                // throws.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFontName: Int = getColumnIndexOrThrow(_stmt, "font_name")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfNameUi: Int = getColumnIndexOrThrow(_stmt, "name_ui")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfUnlockType: Int = getColumnIndexOrThrow(_stmt, "unlock_type")
                    val _columnIndexOfValues: Int = getColumnIndexOrThrow(_stmt, "values")
                    val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
                    val _columnIndexOfSettingId: Int = getColumnIndexOrThrow(_stmt, "setting_id")
                    val _columnIndexOfLayoutGroup: Int = getColumnIndexOrThrow(_stmt, "layout_group")
                    // The map holds one entry per distinct setting_id. For example, three fonts
                    // sharing setting "a" give a single key "a".
                    val _collectionSettingProperty: MutableMap<String, SettingPropertyEntity?>
                        = ArrayMap<String, SettingPropertyEntity?>()
                    // The first pass only collects keys, each with a null value.
                    while (_stmt.step()) {
                        val _key: String = _stmt.getText(_columnIndexOfSettingId)
                        _collectionSettingProperty.put(_key, null)
                    }
                    // reset rewinds the statement, so the second loop reads the same rows again
                    // from the first one.
                    _stmt.reset()
                    // The key map is passed together with the connection. The second pass then
                    // looks up each row's setting_id in this same map.
                    t.fetchSettingProperties(_connection, _collectionSettingProperty)
                    val _result: MutableList<FontMetadataEntity> = ArrayList<FontMetadataEntity>()
                    while (_stmt.step()) {
                        val _item: FontMetadataEntity
                        val _tmpUnicodeFont: UnicodeFontEntity
                        val _tmpId: Int
                        // The id is read as a Long and narrowed with toInt, so a value outside the
                        // Int range wraps.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpFontName: String
                        _tmpFontName = _stmt.getText(_columnIndexOfFontName)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpNameUi: String
                        _tmpNameUi = _stmt.getText(_columnIndexOfNameUi)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpUnlockType: String
                        _tmpUnlockType = _stmt.getText(_columnIndexOfUnlockType)
                        val _tmpValues: Map<String, String>
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfValues)
                        // The values column is text that JsonUtils.parseStringMap turns into a
                        // String-to-String map.
                        _tmpValues = JsonUtils.parseStringMap(_tmp)
                        val _tmpAvailable: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfAvailable).toInt()
                        // Any non-zero stored integer becomes true: 1 gives true, 0 gives false.
                        _tmpAvailable = _tmp_1 != 0
                        val _tmpSettingId: String
                        _tmpSettingId = _stmt.getText(_columnIndexOfSettingId)
                        val _tmpLayoutGroup: String
                        _tmpLayoutGroup = _stmt.getText(_columnIndexOfLayoutGroup)
                        _tmpUnicodeFont = UnicodeFontEntity(_tmpId,_tmpFontName,_tmpName,_tmpNameUi,_tmpType,_tmpUnlockType,_tmpValues,_tmpAvailable,_tmpSettingId,_tmpLayoutGroup)
                        val _tmpSettingProperty: SettingPropertyEntity?
                        val _key_1: String
                        _key_1 = _stmt.getText(_columnIndexOfSettingId)
                        val _tmpNullableSettingProperty: SettingPropertyEntity?
                        _tmpNullableSettingProperty = _collectionSettingProperty.get(_key_1)
                        // A row whose setting_id has no non-null entry in the map makes error
                        // throw IllegalStateException. That aborts the whole read, although the
                        // finally block still closes the statement.
                        _tmpSettingProperty = if (_tmpNullableSettingProperty != null) {
                            _tmpNullableSettingProperty
                        } else {
                            error("Relationship item 'settingProperty' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'setting_id' and entityColumn named 'id'.")
                        }
                        _item = FontMetadataEntity(_tmpUnicodeFont,_tmpSettingProperty)
                        _result.add(_item)
                    }
                    // For an empty table, both loops run zero times, fetchSettingProperties
                    // receives an empty map, and an empty list is returned.
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
