/*
 * The four states one content update can be in; an error carries its cause.
 */
package content.update

sealed class UpdateState {
    data object Idle : UpdateState()
    data object Loading : UpdateState()
    data object Success : UpdateState()
    data class Error(
        val throwable: Throwable,
    ) : UpdateState()
}
