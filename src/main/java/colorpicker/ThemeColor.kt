/*
 * A fixed palette of theme colors, each with an opaque seven-character #RRGGBB string, so
 * withAlpha inserts an alpha byte into these values rather than replacing one.
 */
package colorpicker

enum class ThemeColor(
    val hexValue: String,
) {
    WHITE("#FFFFFF"),
    GAINSBORO("#D8D8D8"),
    BLACK("#000000"),
    SCARLET("#E12600"),
    GOLDEN_POPPY("#F2CA00"),
    MAYA_BLUE("#5DC3FE"),
    BRIGHT_GREEN("#5DE309"),
    BLUE_VIOLET("#9121C7"),
    MEDIUM_SLATE_BLUE("#6461EA"),
    NEON_PINK("#FF6ED3"),
    CARROT_ORANGE("#F1931D"),
    PALATINATE_BLUE("#3647E1"),
    MEDIUM_SPRING_GREEN("#0EDFA7"),
    VIOLET_RED("#F546A4"),
    WEST_SIDE("#EB682C"),
    SELECTIVE_YELLOW("#FFBA00"),
    DODGER_BLUE("#0993E8"),
    BRIGHT_TURQUOISE("#09E2E3"),
    MAJORELLE_BLUE("#5351EA"),
    SANGRIA("#870010"),
    INDIGO("#5C0068"),
    PRUSSIAN_BLUE("#00377B"),
    WATERCOURSE("#00774C"),
    TEAL("#007382")
}
