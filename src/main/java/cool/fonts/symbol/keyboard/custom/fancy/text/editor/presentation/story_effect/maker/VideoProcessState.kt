package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

/** What the story maker's video loader shows: importing, applying a trim or speed, exporting, or nothing (None). */
enum class VideoProcessState { None, Import, Apply, Export }
