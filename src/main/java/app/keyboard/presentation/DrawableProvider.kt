/*
 * Abstract source of an optional Drawable icon, looked up by integer code.
 */
package app.keyboard.presentation

import android.graphics.drawable.Drawable

abstract class DrawableProvider {
    abstract fun getIcon(code: Int): Drawable?
}
