package app.widget.data

import app.init.TypeList

// Keeps every type but removes all of its items.
val ClearSuspendLambda: suspend TypeList.() -> TypeList = {
    val types = typeList.map { type ->
        type.toBuilder()
            .clearItem()
            .build()
    }
    toBuilder()
        .clearType()
        .addAllType(types)
        .build()
}
