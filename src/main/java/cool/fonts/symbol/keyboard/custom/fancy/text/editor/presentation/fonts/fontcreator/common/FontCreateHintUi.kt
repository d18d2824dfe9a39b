package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common

/** The font creator's first-use hints, in the order they are shown. */
enum class FontCreateHintUi {
    DrawCharacter,
    NextCharacter,
    NameFont,
    DoneToCreate,
}
