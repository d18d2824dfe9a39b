/*
 * Holds shared TypeQualifier instances, each pairing a two-argument function with a one-argument
 * one; intBoolPairCodec pairs IntBoolPairQuery(0) with IntBoolPairDecoder, which rebuilds an
 * IntBoolPair from a saved list.
 */
package app.definitions

import codecs.TagCodec
import converters.ServiceCodec
import saving.TypeQualifier

object CodecRegistry {
	@JvmField
	val tagCodec: TypeQualifier =
		TypeQualifier(AuthTokenQuery(0), TagCodec(1));
	@JvmField
	val pairCodec: TypeQualifier =
		TypeQualifier(Int32PairQuery(0), PairCodec());
	@JvmField
	val boolPairCodec: TypeQualifier =
		TypeQualifier(BoolPairTQuery(0), BoolPairCodec());
	@JvmField
	val intBoolPairCodec: TypeQualifier =
		TypeQualifier(IntBoolPairQuery(0), IntBoolPairDecoder());
	@JvmField
	val serviceCodec: TypeQualifier =
		TypeQualifier(ServiceFactory(0), ServiceCodec(1));
}
