/*
 * Same shape as DestroyableAd: an ad loader plus destroy.
 */
package app.ads5

interface DestroyableRewardedAd : AdLoader {

    fun destroy()
}
