package plist

/** The kinds of value a property list holds. */
enum class PType { DICT, ARRAY, STRING }
