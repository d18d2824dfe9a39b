package mapper

/**
 * The Latin layouts' mapper that KeyboardLatinLayoutViewModel is given; the view model builds its
 * LatinLayoutItemUi rows itself.
 */
class LatinLayoutUiMapper
