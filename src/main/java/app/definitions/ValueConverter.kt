/*
 * Kind 0 parses a BCP 47 language tag into an AppLocale; any other kind packs the two floats of a
 * FloatVector2 into one long for a PairUnit.
 */
package app.definitions

import intl.AppLocale
import units.PairUnit
import vectors.FloatVector2
import java.util.Locale

class ValueConverter(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(languageTag: Any?): Any? {
		when (kind) {
			0 -> {
				val source: String = languageTag as String
				val localeBuilder: Locale = Locale.forLanguageTag(source)

				// An ill-formed tag such as "en_US" parses to the undetermined locale "und"; the
				// warning is printed, but that locale is still returned.
				val isUndetermined: Boolean = localeBuilder.toLanguageTag() == "und"
				if (isUndetermined) {
					System.err.println("The language tag " + source + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
				}
				return AppLocale(localeBuilder)
			}
			else -> {
				val vector = languageTag as FloatVector2
				// Packs both raw float bits into one long, the first value in the high 32 bits
				val high = vector.first.toRawBits().toLong()
				// The mask stops a negative second value from sign-extending into the high half;
				// for example, first 1.0f with bits 0x3F800000 and second 0.0f give
				// 0x3F80000000000000.
				val packed = (vector.second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
				return PairUnit(packed)
			}
		}
	}
}
