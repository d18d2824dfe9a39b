/*
 * Acts as one Function1 whose branch is picked by type: 0 toggles two debug labels of
 * GarmeLixFragment from a Boolean and returns Unit. Any other value takes a pack id and an open
 * SQLiteConnection, and returns the matching icons_pack row as an ObleNexEntity, or null. Each
 * type must be paired with matching dependency and input types, since the casts throw
 * ClassCastException on a mismatch. The connection is only borrowed: just the prepared statement
 * is closed here.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import app.oblenex.ObleNexEntity

/**
 * Two lambdas in one class, chosen by [type]:
 * - 0: shows or hides the debug labels of [GarmeLixFragment];
 * - else: reads the icons pack with the captured packId from an open connection.
 */
class GarmeLixDebugLambda(
    private val dependency: Any,
    private val type: Int
) : Function1<Any, Any?> {

    override fun invoke(input: Any): Any? {
        return when (type) {
            0 -> {
                val fragment = dependency as GarmeLixFragment
                val isDebugMode = input as Boolean
                // tvDebug depends only on the flag, so in debug mode it shows for every banner
                // type, while the EEA label also needs an onboarding banner.
                fragment.binding.tvDebug.visibility = if (isDebugMode) View.VISIBLE else View.GONE
                // The EEA label is only shown for onboarding banners
                fragment.binding.tvDebugEea.visibility =
                    if (isDebugMode && fragment.navArgs.bannerType is BannerType.Onboarding) View.VISIBLE else View.GONE
                Unit
            }
            else -> {
                val packId = dependency as String
                val _connection = input as SQLiteConnection
                var _stmt: SQLiteStatement? = null
                try {
                    // The pack id is bound to the placeholder rather than joined into the SQL
                    // text; bind indices start at 1.
                    _stmt = _connection.prepare("SELECT * FROM icons_pack WHERE packId = ?")
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, packId)
                    // Column positions are looked up by name once, before stepping, and a missing
                    // column throws instead of reading the wrong field.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfPackId = getColumnIndexOrThrow(_stmt, "packId")
                    val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "categoryId")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfPreviewUrl = getColumnIndexOrThrow(_stmt, "previewUrl")
                    val _cursorIndexOfPreviewColor = getColumnIndexOrThrow(_stmt, "previewColor")
                    val _cursorIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
                    var _result: ObleNexEntity? = null
                    // Only the first matching row is mapped; with no match the method returns
                    // null, and further rows are ignored.
                    if (_stmt.step()) {
                        val _tmpId: String
                        // id, packId and categoryId are read as non-null text, while name,
                        // previewUrl and previewColor go through isNull first.
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpPackId: String
                        _tmpPackId = _stmt.getText(_cursorIndexOfPackId)
                        val _tmpCategoryId: String
                        _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId)
                        val _tmpName: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_cursorIndexOfName)
                        }
                        val _tmpPreviewUrl: String?
                        if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null
                        } else {
                            _tmpPreviewUrl = _stmt.getText(_cursorIndexOfPreviewUrl)
                        }
                        val _tmpPreviewColor: String?
                        if (_stmt.isNull(_cursorIndexOfPreviewColor)) {
                            _tmpPreviewColor = null
                        } else {
                            _tmpPreviewColor = _stmt.getText(_cursorIndexOfPreviewColor)
                        }
                        val _tmpOrder: Int
                        // order is read as a 64-bit integer and narrowed with toInt.
                        _tmpOrder = _stmt.getLong(_cursorIndexOfOrder).toInt()
                        _result = ObleNexEntity(_tmpId,_tmpPackId,_tmpCategoryId,_tmpName,_tmpPreviewUrl,_tmpPreviewColor,_tmpOrder)
                    }
                    _result
                } finally {
                    // Runs on success and on exception; the null check covers a failed prepare,
                    // which leaves _stmt unassigned.
                    _stmt?.close()
                }
            }
        }
    }
}
