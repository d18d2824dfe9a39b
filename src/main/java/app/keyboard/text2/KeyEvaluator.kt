package app.keyboard.text2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation

/**
 * What a key's data needs to know about the keyboard's state to compute what the key types:
 * caps, the field's variation, the active subtype (for currency slots) and which switch keys show.
 */
interface KeyEvaluator {
    fun getSubtype(): Subtype

    /** Letters of this key are typed in capitals. */
    fun hasTextFlag(data: KeyAction): Boolean

    /** The key is one of the currency slots (codes -801 to -806). */
    fun isCurrencyKey(data: KeyAction): Boolean

    /** The currency the active subtype puts in this slot. */
    fun findCurrency(data: KeyAction): KeyAction?

    fun allowsRepeat(data: KeyAction): Boolean

    fun keyVariation(): KeyVariation

    /** Caps (or caps lock) is on. */
    fun hasTextFlags(): Boolean

    /** The key is shown (language/emoji switch keys depend on the settings). */
    fun shouldSwitch(data: KeyAction): Boolean
}

/** Evaluation without a keyboard: lower case, normal variation, default subtype, every key shown. */
object DefaultKeyEvaluator : KeyEvaluator {
    override fun getSubtype(): Subtype = Subtype.DEFAULT

    override fun hasTextFlag(data: KeyAction): Boolean = false

    override fun isCurrencyKey(data: KeyAction): Boolean = data.code in -806..-801

    override fun findCurrency(data: KeyAction): KeyAction? = null

    override fun allowsRepeat(data: KeyAction): Boolean = true

    override fun keyVariation(): KeyVariation = KeyVariation.NORMAL

    override fun hasTextFlags(): Boolean = false

    override fun shouldSwitch(data: KeyAction): Boolean = true
}
