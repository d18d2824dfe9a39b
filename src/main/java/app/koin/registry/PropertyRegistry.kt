/*
 * Maps each ViewModelScope to an associated value in a plain HashMap.
 */
package app.koin.registry

import app.viewmodel.ViewModelScope

class PropertyRegistry {

    val values = HashMap<ViewModelScope, Any>()
}
