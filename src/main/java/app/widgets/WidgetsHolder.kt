/*
 * Holds a reference to the widgets tab fragment and nothing else.
 */
package app.widgets

class WidgetsHolder(val fragment: WidgetsTabFragment)
