package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

/**
 * The image saver the story maker, the story preview and the cartoon result hold and hand to the
 * story layout (StoryLayout.imageSaveProcessor). None of them calls a member of it yet, so it has
 * none.
 */
class ImageSaveProcessor
