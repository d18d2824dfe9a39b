package app.keyboard.characters

import app.keyboard.text2.Key

/** The letter keys of a layout by the (lower-case) character each types. */
typealias KeysByCharacterMap = Map<Char, Key>
