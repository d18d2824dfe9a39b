/*
 * Lists two widget kinds; the empty companion object lets extensions be declared on
 * WidgetType.Companion.
 */
package app.widget2

enum class WidgetType {
    Quote,            //0
    Image;

    companion object
}
