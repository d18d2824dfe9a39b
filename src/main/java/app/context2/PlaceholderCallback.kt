/*
 * An empty class whose only role is implementing OnItemClick1Action.
 */
package app.context2

class PlaceholderCallback : OnItemClick1Action {
}
