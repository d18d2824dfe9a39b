/*
 * Adapts a DaoSource into a no-argument function that returns load()'s result.
 */
package app.coroutine.bridge

class DaoFunctionWrapper(private val dao: DaoSource) : () -> Any? {

    override fun invoke(): Any? {
        return dao.load()
    }
}
