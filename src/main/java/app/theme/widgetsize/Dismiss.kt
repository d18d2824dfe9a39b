/*
 * Stateless singleton marker; as a data object, its toString prints its name.
 */
package app.theme.widgetsize

data object Dismiss
