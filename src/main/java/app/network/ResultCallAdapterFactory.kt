/*
 * Picks ResultCallAdapter only for service methods returning Call<Result<X>>. In any other case it
 * returns null, so Retrofit tries its other factories.
 */
package app.network

import app.result.Result
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Result::class.java) return null
        // For Call<Result<User>> the body type is User. A Result with no type argument falls back
        // to Void.
        return if (responseType is ParameterizedType) {
            val type = getParameterUpperBound(0, responseType)
            ResultCallAdapter<Any>(type!!)
        } else {
            ResultCallAdapter<Void>(Void::class.java)
        }
    }

}
