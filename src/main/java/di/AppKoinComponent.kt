package di

import org.koin.core.component.KoinComponent

/**
 * The app's Koin component: classes delegate KoinComponent to it to reach the started graph.
 */
class AppKoinComponent : KoinComponent
