package app.widget.data

import app.init.TypeItem
import app.init.TypeItemEntry
import app.init.TypeList
import app.serializers.FilterValues
import widget.WidgetFilter

// Replaces the type at the filter type's ordinal with the given filter values.
fun UpdateTypeSuspendLambda(
    filter: FilterValues,
    type: WidgetFilter,
): suspend TypeList.() -> TypeList = {
    val item = TypeItem.newBuilder()
        .setName(filter.name)
        .addAllItem(
            filter.values.map { value ->
                TypeItemEntry.newBuilder()
                    .setName(value)
                    .build()
            },
        )
    toBuilder()
        .setType(type.ordinal, item.build())
        .build()
}
