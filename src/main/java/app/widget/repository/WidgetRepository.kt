/*
 * Contract for reading layout entities as flows, finding one, and saving their order.
 */
package app.widget.repository

import app.keyboard.data.LatinLayoutEntity
import kotlinx.coroutines.flow.Flow

interface WidgetRepository {
    fun getAll(): Flow<List<LatinLayoutEntity>>
    suspend fun findWidget(): Any?
    suspend fun saveOrder(order: ArrayList<LatinLayoutEntity>): Any?
    fun getEnabled(): Flow<LatinLayoutEntity?>
}
