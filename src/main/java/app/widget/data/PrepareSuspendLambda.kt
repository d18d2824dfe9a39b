/*
 * Builds a transform that appends the given types to a TypeList.
 */
package app.widget.data

import app.init.TypeItem
import app.init.TypeList

fun PrepareSuspendLambda(
    types: List<TypeItem>,
): suspend TypeList.() -> TypeList = {
    toBuilder()
        .addAllType(types)
        .build()
}
