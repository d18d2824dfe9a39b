package theme.tab

import theme.ThemePreviewUi

/** Called with the theme preview the user tapped in the themes tab. */
typealias ThemeItemClickFunction = (ThemePreviewUi) -> Unit
