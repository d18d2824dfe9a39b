package app.media.data

import app.consent.InitialProcessCoroutine
import app.symbols.model.SymbolsCategory
import app.symbols.presentation.OnSelectItemInnerLambda
import app.fonts.util.f_2

/**
 * Items are SymbolsCategory values; loading and removal report back through the supplied onResult.
 */
interface MediaDataSource {
    fun observeItems(): f_2<List<SymbolsCategory>>
    fun loadItem(
        item: SymbolsCategory,
        onResult: OnSelectItemInnerLambda
    ): Any?

    fun removeItem(
        item: SymbolsCategory,
        onResult: OnSelectItemInnerLambda
    ): Any?

    fun resolveFile(
        process: InitialProcessCoroutine
    ): Any?
}
