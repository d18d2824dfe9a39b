package editorpreview

/**
 * The tabs the theme editor's preview shows in its smartbar: the keyboard's smartbar sections as a
 * fresh install has them (SectionSettingRepositoryImpl.createNewSettingSectionData), in that order.
 * The names match ExtendTab's.
 */
enum class SmartbarTab {
    EMOJI,
    FONTS,
    STICKER_FONTS,
    SYMBOLS,
    BRITENIX,
}
