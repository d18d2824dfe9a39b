package app.keyboard.presentation

import android.text.InputType
import android.view.inputmethod.EditorInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import mode.KeyboardMode
import tabs.ExtendTab

/**
 * The keyboard's state packed in one word of bits: the keyboard mode (bits 0-3), the key variation
 * (4-7), caps (256) and caps lock (512), feature flags set by the input manager, the active tab
 * (28-31), and the editor's options: its action (32-35), no-enter-action (bit 40), input class
 * (41-44), caps mode (45-46), variation (47-51) and no-suggestions (bit 52).
 */
class ImeOptionFlags(var value: Long = 0L) {

    interface Listener {
        fun onKeyboardStateUpdate(newState: ImeOptionFlags)
    }

    fun isSet(flag: Long): Boolean = value and flag != 0L

    fun hasFlag(flag: Long): Boolean = isSet(flag)

    fun setFlag(flag: Long, enabled: Boolean) {
        value = if (enabled) value or flag else value and flag.inv()
    }

    fun getRegion(offset: Int, mask: Long): Int = ((value ushr offset) and mask).toInt()

    fun getBits(offset: Int, mask: Long): Int = getRegion(offset, mask)

    fun readInt(offset: Int, mask: Long): Int = getRegion(offset, mask)

    fun setRegion(mask: Long, offset: Int, regionValue: Int) {
        value = (value and (mask shl offset).inv()) or ((regionValue.toLong() and mask) shl offset)
    }

    fun writeInt(mask: Long, offset: Int, regionValue: Int) = setRegion(mask, offset, regionValue)

    var keyboardMode: KeyboardMode
        get() = KeyboardMode.fromInt(getRegion(0, 15L))
        set(mode) = setRegion(15L, 0, mode.toInt())

    var keyVariation: KeyVariation
        get() = KeyVariation.fromInt(getRegion(4, 15L))
        set(variation) = setRegion(15L, 4, variation.toInt())

    var caps: Boolean
        get() = isSet(F_CAPS)
        set(enabled) = setFlag(F_CAPS, enabled)

    var capsLock: Boolean
        get() = isSet(F_CAPS_LOCK)
        set(enabled) = setFlag(F_CAPS_LOCK, enabled)

    var activeTab: ExtendTab
        @JvmName("getActiveTabValue") get() = ExtendTab.entries[readInt(28, 15L)]
        set(tab) = writeInt(15L, 28, tab.ordinal)

    fun getActiveTab(): ExtendTab = activeTab

    /** The editor's options live in the same word (bits 32 and up). */
    val imeOptions: ImeOptionFlags get() = this

    /** The editor's input type lives in the same word (bits 41 and up). */
    val inputAttributes: ImeOptionFlags get() = this

    /** The editor's action (bits 32-35). */
    val imeAction: ImeOptions.ImeAction get() = ImeOptions(this).imeAction

    fun isPassword(): Boolean = keyVariation == KeyVariation.PASSWORD

    /** Words are composed (underlined while typed) unless the field is a password or asks for no suggestions. */
    fun isAutoComposeEnabled(): Boolean = !isPassword() && !isSet(F_NO_SUGGESTIONS)

    /** The editor holds a composing region (see KeyboardInputHandler.refresh). */
    val isComposing: Boolean get() = hasFlag(262144L) && isAutoComposeEnabled()

    /** Takes the editor's options and input type into bits 32 and up. */
    fun applyEditorInfo(info: EditorInfo) {
        val options = info.imeOptions
        setRegion(15L, 32, options and EditorInfo.IME_MASK_ACTION)
        setFlag(F_NO_ENTER_ACTION, options and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0)
        val type = info.inputType
        setRegion(15L, 41, type and InputType.TYPE_MASK_CLASS)
        val capsMode = when {
            type and InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS != 0 -> 3
            type and InputType.TYPE_TEXT_FLAG_CAP_WORDS != 0 -> 2
            type and InputType.TYPE_TEXT_FLAG_CAP_SENTENCES != 0 -> 1
            else -> 0
        }
        setRegion(3L, 45, capsMode)
        setRegion(31L, 47, (type and InputType.TYPE_MASK_VARIATION) shr 4)
        setFlag(F_NO_SUGGESTIONS, type and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS != 0)
    }

    fun copy(): ImeOptionFlags = ImeOptionFlags(value)

    override fun equals(other: Any?): Boolean = other is ImeOptionFlags && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ImeOptionFlags(value=0x${value.toString(16)})"

    companion object {
        const val F_CAPS = 256L
        const val F_CAPS_LOCK = 512L
        const val F_NO_ENTER_ACTION = 1099511627776L
        const val F_NO_SUGGESTIONS = 1L shl 52
    }
}
