/*
 * A no-argument function whose behavior is chosen by functionId: 0 presses back through the target
 * fragment's activity, and any other id returns obleNexDao from the target AppComponentsImpl.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import app.di2.AppComponentsImpl

class GarmeLixDispatchFunction(
    val target: Any?,
    val functionId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (functionId) {
            0 -> {
                val garmeLixFragment = target as GarmeLixFragment
                val onBackPressedDispatcher = garmeLixFragment.activity?.onBackPressedDispatcher
                    ?: return null
                onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> return (target as AppComponentsImpl).database.obleNexDao()
        }
    }
}
