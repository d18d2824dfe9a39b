/*
 * Retrofit adapter that wraps each Call in a ResultCall and reports the given type as the body
 * type.
 */
package app.network

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter<R>(private val responseType: Type) :
    CallAdapter<R, Any> {

    override fun responseType(): Type = this.responseType

    override fun adapt(call: Call<R>): Any = ResultCall(call)
}
