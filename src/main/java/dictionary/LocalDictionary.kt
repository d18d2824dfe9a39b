/*
 * A BaseDictionary subclass with no added members or overrides.
 */
package dictionary

import android.content.Context

import dictionarycore.BaseDictionary

class LocalDictionary(name: String, context: Context, locale: String) : BaseDictionary(name, context, locale)
