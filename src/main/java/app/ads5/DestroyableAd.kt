/*
 * Ad loader that can also be torn down through destroy.
 */
package app.ads5

interface DestroyableAd : AdLoader {

    fun destroy()
}
