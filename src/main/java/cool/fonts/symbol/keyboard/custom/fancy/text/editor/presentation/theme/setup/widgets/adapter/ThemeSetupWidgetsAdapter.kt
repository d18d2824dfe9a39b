package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.adapter

import melvovik.MelvoVikInstallAdapter

/**
 * The theme setup's widgets list (preview, quote, install / unlock cards): the
 * MelvoVikInstallAdapter, under the name the widgets tab uses.
 */
typealias ThemeSetupWidgetsAdapter = MelvoVikInstallAdapter
