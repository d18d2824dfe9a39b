package app.keyboard.mapping

import composer.ComposingStep

/** The composing steps typing can go through, by name. */
class KeyMappingState(val mappings: Map<String, ComposingStep>)

/** The composing step the current layout types with, a key of KeyMappingState.mappings. */
class KeyLayoutState(val activeMappingKey: String)
