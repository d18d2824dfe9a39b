/*
 * Wraps a DaoSource as a no-argument function that returns whatever load() returns.
 */
package app.coroutine.bridge

class DaoFunctionWrapperAlt(private val dao: DaoSource) : () -> Any? {

    override fun invoke(): Any? {
        return dao.load()
    }
}
