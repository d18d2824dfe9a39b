package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

/** The story maker's export: none running, or a video being exported. */
enum class ExportStep { None, Export }
