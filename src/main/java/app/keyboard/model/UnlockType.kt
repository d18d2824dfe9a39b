/*
 * Lists unlock kinds, each with a lowercase string key; the companion object has no members.
 */
package app.keyboard.model

enum class UnlockType(val key: String) {

    UNAVAILABLE("unavailable"),
    RATE("rate"),
    SHARE("share"),
    PAID("paid"),
    FREE("free"),
    REWARDED("rewarded");

    companion object
}
