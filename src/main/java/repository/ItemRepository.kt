package repository

import app.keyboard.data.SymbolsEntity
import app.symbols.presentation.OnSelectItemInnerLambda
import kotlinx.coroutines.flow.Flow
import persistence.SaveContinuation
import symbols.repository.PrepareContinuation

/**
 * Every method except observeItems returns Any?, so callers get no typed result from writes.
 */
interface ItemRepository {


    fun saveItems(items: List<Any>, continuation: SaveContinuation): Any?

    fun observeItems(): Flow<List<SymbolsEntity>>

    fun updateItem(item: SymbolsEntity, function: OnSelectItemInnerLambda): Any?


    fun deleteItem(prepareContinuation: PrepareContinuation): Any?
}
