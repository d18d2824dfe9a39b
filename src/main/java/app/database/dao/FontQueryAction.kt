/*
 * Runs one of two database jobs on the connection passed in, chosen by kind. Kind 0 loads the
 * ttf_fonts rows for one layout group and pairs each row with a setting property and a localized
 * name, which the TtfFontDao's load methods put into key maps. Any other kind inserts a
 * SymbolsEntity through SymbolDaoImpl's adapter. The roles of argument and target swap between the
 * two branches, so callers must supply them in the order each branch casts them.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.fonts.FontEntity
import app.fonts.FontInfo
import app.keyboard.data.SymbolsEntity
import app.keyboard.db.SymbolDaoImpl
import app.localization2.LocalizedNameEntity
import app.settings.model.SettingPropertyEntity

class FontQueryAction(
    private val kind: Int,
    private val argument: Any,
    private val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val conn = p1 as SQLiteConnection
                val layoutGroup = argument as String
                val dao = target as TtfFontDao
                val stmt = conn.prepare("SELECT * FROM ttf_fonts WHERE layout_group = ?")
                try {
                    val result = mutableListOf<FontEntity>()
                    // Binds the layout group to the statement's only placeholder; placeholder
                    // indices start at 1.
                    stmt.bindText(1, layoutGroup)
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfCategoryName = getColumnIndexOrThrow(stmt, "category_name")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(stmt, "file_name")
                    val _columnIndexOfFilePath = getColumnIndexOrThrow(stmt, "file_path")
                    val _columnIndexOfFileUrl = getColumnIndexOrThrow(stmt, "file_url")
                    val _columnIndexOfIsPremium = getColumnIndexOrThrow(stmt, "premium")
                    val _columnIndexOfSettingId = getColumnIndexOrThrow(stmt, "setting_id")
                    val _columnIndexOfLayoutGroup = getColumnIndexOrThrow(stmt, "layout_group")
                    // Relation keys are gathered first so the related rows load in one pass each.
                    val _collectionSetting = ArrayMap<String, SettingPropertyEntity?>()
                    val _collectionLocalizedName = ArrayMap<String, LocalizedNameEntity?>()
                    // The first pass reads only the two relation keys. put with a repeated key
                    // overwrites the entry, so three fonts that share setting id "s1" produce one
                    // key, and that setting is loaded once.
                    while (stmt.step()) {
                        val _tmpKey = stmt.getText(_columnIndexOfSettingId)
                        _collectionSetting.put(_tmpKey, null)
                        val _tmpKey_1 = stmt.getText(_columnIndexOfCategoryName)
                        _collectionLocalizedName.put(_tmpKey_1, null)
                    }
                    // reset rewinds the statement to before its first row and keeps the bound
                    // layout group, so the second pass reads the same rows again.
                    stmt.reset()
                    // The load methods must run after the key pass and before the second pass. Any
                    // key that they leave mapped to null reaches FontEntity as null.
                    dao.loadSettingProperties(conn, _collectionSetting)
                    dao.loadLocalizedNames(conn, _collectionLocalizedName)
                    // The second pass builds one FontInfo per row from its own columns, then
                    // attaches the related rows loaded above.
                    while (stmt.step()) {
                        val _tmp: FontEntity
                        val _tmpFont: FontInfo
                        val _tmpId: String
                        _tmpId = stmt.getText(_columnIndexOfId)
                        val _tmpCategoryName: String
                        _tmpCategoryName = stmt.getText(_columnIndexOfCategoryName)
                        val _tmpFileName: String
                        _tmpFileName = stmt.getText(_columnIndexOfFileName)
                        val _tmpFilePath: String
                        _tmpFilePath = stmt.getText(_columnIndexOfFilePath)
                        val _tmpFileUrl: String
                        _tmpFileUrl = stmt.getText(_columnIndexOfFileUrl)
                        val _tmpIsPremium: Boolean
                        val _tmp_1: Int
                        _tmp_1 = stmt.getLong(_columnIndexOfIsPremium).toInt()
                        _tmpIsPremium = _tmp_1 != 0
                        val _tmpSettingId: String
                        _tmpSettingId = stmt.getText(_columnIndexOfSettingId)
                        val _tmpLayoutGroup: String
                        _tmpLayoutGroup = stmt.getText(_columnIndexOfLayoutGroup)
                        _tmpFont = FontInfo(_tmpId, _tmpCategoryName, _tmpFileName, _tmpFilePath,
                            _tmpFileUrl, _tmpIsPremium, _tmpSettingId, _tmpLayoutGroup)
                        val _tmpSetting_1: SettingPropertyEntity?
                        val _tmpKey_2: String
                        _tmpKey_2 = stmt.getText(_columnIndexOfSettingId)
                        // Looks up the loaded setting by this row's setting_id; the result is null
                        // when no related row was loaded for that key.
                        _tmpSetting_1 = _collectionSetting.get(_tmpKey_2)
                        val _tmpLocalizedName: LocalizedNameEntity?
                        val _tmpKey_3: String
                        _tmpKey_3 = stmt.getText(_columnIndexOfCategoryName)
                        _tmpLocalizedName = _collectionLocalizedName.get(_tmpKey_3)
                        // FontEntity wraps the font row together with its setting and localized
                        // name, and either of those may be null.
                        _tmp =
                            FontEntity(_tmpFont, _tmpSetting_1, _tmpLocalizedName)
                        result.add(_tmp)
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val conn1 = p1 as SQLiteConnection
                // In this branch argument must be the SymbolDaoImpl and target the SymbolsEntity,
                // the opposite of kind 0, where argument is the layout group and target is the
                // DAO.
                val font = target as SymbolsEntity
                val dao1 = argument as SymbolDaoImpl
                dao1.__updateAdapterOfSymbolsEntity.insert(conn1, font)
                return Unit
            }
        }
    }
}
