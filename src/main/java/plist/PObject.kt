package plist

/** A value read from a property list (plist XML). */
abstract class PObject(val type: PType)
