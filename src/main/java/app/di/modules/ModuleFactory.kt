/*
 * Supplies a Koin definition that builds the icon widgets repository from two injected
 * dependencies, plus a suggestion listener that does nothing.
 */
package app.di.modules

import app.data.widget.IconWidgetsRepositoryImpl
import app.suggestion.view.SuggestionWordWrapper
import keyword.Keyword
import org.koin.core.definition.Definition

val widgetsRepositoryDefinition: Definition<IconWidgetsRepositoryImpl> = {
    IconWidgetsRepositoryImpl(
        get(),
        get()
    )
}

// Listener that ignores every suggestion event.
val emptySuggestionListener: (SuggestionWordWrapper, Keyword?) -> Unit = { _, _ -> }
