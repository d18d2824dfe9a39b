/*
 * Reads whole tables into entity lists: kind 0 loads every key_words row as a KeywordEntity, and
 * any other kind loads every emoji row as an EmojiIconEntity. Each branch resolves its column
 * indexes by name once, steps the statement row by row, and closes it in finally, even when a
 * column is missing or a value fails to parse.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.json.JsonUtils
import app.keyboard.data.EmojiIconEntity
import promo.keyword.KeywordEntity

/**
 * Only kind 0 is special, so 1, 2 or -5 all read the emoji table. The result is typed Any, so the
 * caller must cast it to the list type that matches the kind it passed.
 */
class ContentQueryBlock(private val kind: Int) : Function1<SQLiteConnection, Any> {
    override fun invoke(connection: SQLiteConnection): Any {
        when (kind) {
            0 -> {
                val statement = connection.prepare("SELECT * FROM key_words")
                try {
                    // Looking indexes up by name means a change in column order does not break the
                    // read. A missing column throws here, before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val promoTextIndex = getColumnIndexOrThrow(statement, "promo_text")
                    val categoryNameIndex = getColumnIndexOrThrow(statement, "category_name")
                    val fileNameIndex = getColumnIndexOrThrow(statement, "file_name")
                    val animFileIndex = getColumnIndexOrThrow(statement, "anim_file")
                    val animUrlIndex = getColumnIndexOrThrow(statement, "anim_url")
                    val versionIndex = getColumnIndexOrThrow(statement, "version")
                    val localizationIndex = getColumnIndexOrThrow(statement, "localization")
                    val premiumIndex = getColumnIndexOrThrow(statement, "premium")
                    val result = ArrayList<KeywordEntity>()

                    // Each step() moves to the next row and returns false once rows run out. An
                    // empty table therefore returns an empty list, not null.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val promoText = statement.getText(promoTextIndex)
                        val categoryName = statement.getText(categoryNameIndex)
                        val fileName = statement.getText(fileNameIndex)
                        val animFile = statement.getText(animFileIndex)
                        val animUrl = statement.getText(animUrlIndex)
                        // The version is read as a 64-bit integer and narrowed to Int, so stored
                        // values beyond Int range wrap around.
                        val version = statement.getLong(versionIndex).toInt()
                        // The raw text of the localization column is handed to JsonUtils, and the
                        // parsed value is stored on the entity.
                        val localization = JsonUtils.parseLocalizations(statement.getText(localizationIndex))
                        // Any nonzero stored value counts as premium: 1 or 2 give true, and only 0
                        // gives false.
                        val premium = statement.getLong(premiumIndex).toInt() != 0

                        result.add(
                            KeywordEntity(
                                version = version,
                                id = id,
                                promoText = promoText,
                                categoryName = categoryName,
                                animationFileName = fileName,
                                animationFilePath = animFile,
                                animationFileUrl = animUrl,
                                localization = localization,
                                premium = premium,
                            )
                        )
                    }

                    return result
                } finally {
                    // Closing here releases the prepared statement on both the normal return and a
                    // throw from a column lookup or a parse.
                    statement.close()
                }
            }
            else -> {
                // The emoji branch follows the same pattern as the keyword branch: resolve indexes
                // by name, step every row, then close in finally.
                val statement = connection.prepare("SELECT * FROM emoji")
                try {
                    val emojiIndex = getColumnIndexOrThrow(statement, "emoji")
                    val categoryIndex = getColumnIndexOrThrow(statement, "category")
                    val unicodeVersionIndex = getColumnIndexOrThrow(statement, "unicodeVersion")
                    val skinTonesIndex = getColumnIndexOrThrow(statement, "skinTones")
                    val result = ArrayList<EmojiIconEntity>()

                    while (statement.step()) {
                        val emoji = statement.getText(emojiIndex)
                        val category = statement.getText(categoryIndex)
                        val unicodeVersion = statement.getText(unicodeVersionIndex)
                        // The skinTones flag follows the same rule as premium, where any nonzero
                        // value becomes true.
                        val skinTones = statement.getLong(skinTonesIndex).toInt() != 0
                        result.add(
                            EmojiIconEntity(
                                emoji = emoji,
                                category = category,
                                unicodeVersion = unicodeVersion,
                                skinTones = skinTones,
                            )
                        )
                    }

                    return result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
