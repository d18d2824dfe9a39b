package keyboard.themes

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import g1.z_2
import u.a0_2

// Runs one of several callback bodies, chosen by kind, against the captured target.
class KeyboardThemeLambda(val target: Any, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Click on a theme item
                val holder = target as ThemesAdapter.ThemeViewHolder
                // Hands back the item currently bound to this holder.
                holder.onItemClick(holder.item)
            }
            1 -> {
                // Records a state read for the scope currently being observed
                val observer = target as z_2
                // All reads and the lazy setup below happen under the lock on observer.g.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var scopeReads = scopeMap.c
                    // Created once and stored in c, so later reads in the same scope reuse it.
                    if (scopeReads == null) {
                        scopeReads = a0_2<Any>(null)
                        scopeMap.c = scopeReads
                        scopeMap.f.m(scope, scopeReads)
                    }
                    scopeMap.b(p1, token, scope, scopeReads)
                }
            }
            else -> {
                // New sticker font categories for the header
                val view = target as WelriViaHeaderView
                // The argument is cast without a check.
                val stickerFontCategories = p1 as List<*>
                val adapter = view.categoriesAdapter
                adapter.submitCategories(stickerFontCategories)
                // Falls back to position 0 when the view model, state or value is null.
                adapter.selectCategory(view.viewModel?.state?.value?.selectedPosition ?: 0)
            }
        }
    }
}
