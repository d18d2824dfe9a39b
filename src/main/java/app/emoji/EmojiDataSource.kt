/*
 * Supplies the raw emoji list that EmojiDataSourceImpl filters by glyph support and groups into
 * tabs.
 */
package app.emoji

import app.emoji2.EmojiIconDTO

interface EmojiDataSource {
    val emojis: List<EmojiIconDTO>
}
