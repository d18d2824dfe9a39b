/*
 * Contract for view holders that render a single item of type T.
 */
package app.ui.adapter

interface Bindable<T> {
    fun bind(item: T)
}
