/*
 * Wraps its Int argument in a Hyphens; null or non-Int input throws.
 */
package app.definitions

import app.text.style.Hyphens

class HyphensFactory : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Hyphens(value as Int)
}
