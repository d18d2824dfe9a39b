package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

/** The gallery shows the story effects [icons] (their ids) now: their previews are loaded. */
data class VisibleIconsChanged(val icons: List<String>)
