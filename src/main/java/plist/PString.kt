package plist

/** A plist <string>. */
class PString(val value: String) : PObject(PType.STRING)
