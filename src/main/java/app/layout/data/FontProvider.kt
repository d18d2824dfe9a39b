/*
 * Declares the source of font descriptions that FontListProvider fills from bundled assets.
 */
package app.layout.data

import app.fonts2.TrueTypeFontContent

interface FontProvider {
    val fonts: ArrayList<TrueTypeFontContent>?
}
