/*
 * Fetches the stored preview for one widget type, looked up by the type's name.
 */
package app.widgets.data

import widget.WidgetType

class GetByTypeLambda(
    private val repository: XAppWidgetRepositoryImpl,
    private val type: WidgetType,
) {
    suspend operator fun invoke() = repository.dbDataSource.fetchWidgetPreview(type.name)
}
