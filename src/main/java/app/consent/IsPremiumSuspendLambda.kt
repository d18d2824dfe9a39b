/*
 * Returns true for every status except UNDEFINED, so a resolved non-premium status also counts.
 */
package app.consent

import billing2.PremiumStatus

val isPremiumSuspendLambda: suspend (PremiumStatus) -> Boolean = { it != PremiumStatus.UNDEFINED }
