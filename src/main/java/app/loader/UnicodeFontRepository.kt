/*
 * Defines the unicode font contract: per-script reads as flows, a one-off load, restore and
 * prepare as suspend calls, and a synchronous per-KeyboardScript choice of font id through
 * setFontForGroup.
 */
package app.loader

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.UnicodeFont
import entity.CategoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The unicode fonts read from raw/unicode_fonts, their categories, settings and the font chosen
 * for each layout group.
 */
interface UnicodeFontRepository {

    fun getByLayoutGroupFlow(group: KeyboardScript): Flow<List<UnicodeFont>>

    fun observeFont(id: Int): Flow<UnicodeFont>

    /**
     * Returned as a mutable flow, so callers can set the flag as well as observe it.
     */
    fun observeFontChanges(): MutableStateFlow<Boolean>

    fun getFontPager(group: KeyboardScript): Flow<List<UnicodeFont>>

    fun getFontSource(group: KeyboardScript): Flow<List<CategoryEntity>>

    suspend fun loadUnicodeFonts()

    fun getSelectedFontFlow(): MutableStateFlow<Int>

    fun getFontFlow(): MutableStateFlow<Int>

    suspend fun restoreFonts()

    fun setFontForGroup(id: Int, layoutGroup: KeyboardScript)

    suspend fun prepare()
}
