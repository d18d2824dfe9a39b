package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support

/**
 * A value handed to its observers once (getContentIfNotHandled), or one step of a load:
 * Loading, Success (its value) or Error (its exception).
 */
open class Resource<out T>(val data: T?) {

    var hasBeenHandled = false
        private set

    /** The value the first time it is asked for, null afterwards. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return data
    }

    /** The value, whether it was handled or not. */
    fun peekContent(): T? = data

    object Loading : Resource<Nothing>(null)

    class Success<out T>(val value: T) : Resource<T>(value)

    class Error(val exception: Throwable) : Resource<Nothing>(null)

    companion object {
        fun <T> success(value: T): Resource<T> = Success(value)

        fun error(exception: Throwable): Resource<Nothing> = Error(exception)
    }
}

fun <T> T.toResource(): Resource<T> = Resource(this)
