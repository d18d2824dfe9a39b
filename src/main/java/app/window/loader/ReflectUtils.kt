/*
 * Holds reflection and hashing helpers; hashCombine adds x's hash to hash, then multiplies the sum
 * by seed.
 */
package app.window.loader

import java.lang.reflect.Method

fun hashCombine(hash: Int, seed: Int, x: String): Int =
    (x.hashCode() + hash) * seed

fun returnsType(method: Method, methodSig: String, clazz: Class<*>, clazzName: String, returnType: Class<*>) =
    method.returnType == returnType
