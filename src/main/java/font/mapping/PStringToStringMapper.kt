/*
 * A function object that returns a PString's value; any other PObject throws ClassCastException.
 */
package font.mapping

import plist.PObject
import plist.PString

internal class PStringToStringMapper : ((PObject) -> String) {
    override fun invoke(pObject: PObject): String = pObject.let { it as PString }.value
}
