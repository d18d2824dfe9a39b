/*
 * Holds one Function1 that switches on kind. For kind 0, payload is the text input manager: when a
 * font is current, it launches a background coroutine that shows a rewarded ad to unlock that
 * font, and it returns Unit. For any other kind, payload is a font style name: the argument is a
 * SQLiteConnection, and the function returns that style's stats row, or null.
 */
package app.keyboard.text

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.keyboard.data.FontStyleStatsEntity
import keyboard.service.ShowRewardedToUnlockFontCoroutine
import kotlinx.coroutines.launch
import kotlin.Unit
import logging.AppLogger

internal class DispatchLambda(
    private val payload: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
        0 -> {
            val manager = payload as TextInputManagerImpl
            it as View
            // Nothing happens when no font is current. The cast of it to View above is never used;
            // it only throws ClassCastException for any other argument.
            manager.currentFontInfo?.let { currentFont ->
                val service = manager.service
                AppLogger.d("[AdsFlow] showRewardedToUnlockFont ${currentFont.fontAppData.rewardedId}")
                service.lifecycleScope.launch(
                    service.imeService.dispatchers().background(),
                    block = ShowRewardedToUnlockFontCoroutine(service = service, currentFont = currentFont),
                )
            }
            Unit
        }

        else -> {
            val fontStyleName = payload as String
            val connection = it as SQLiteConnection
            val stmt = connection.prepare("SELECT * FROM font_style_stats WHERE font_style == ?")
            try {
                stmt.bindText(1, fontStyleName)
                // Columns are found by name because SELECT * gives no fixed order.
                // getColumnIndexOrThrow fails if a column is missing.
                val fontStyleIndex = getColumnIndexOrThrow(stmt, "font_style")
                val countIndex = getColumnIndexOrThrow(stmt, "count")
                val lastUpdatedIndex = getColumnIndexOrThrow(stmt, "last_updated")

                // Only the first matching row is read, and no match yields null. count is read as
                // a long and narrowed to Int.
                val result = if (stmt.step()) {
                    FontStyleStatsEntity(
                        fontStyle = stmt.getText(fontStyleIndex),
                        count = stmt.getLong(countIndex).toInt(),
                        lastUpdated = stmt.getLong(lastUpdatedIndex)
                    )
                } else {
                    null
                }
                result;
            } finally {
                // Closing in finally releases the statement even when binding, the column lookup
                // or reading throws.
                stmt.close()
            }
        }
        }
    }
}
