/*
 * Json builder hook that makes decoding skip fields the target class lacks.
 */
package weather

import kotlinx.serialization.json.JsonBuilder

internal class SerializationConfigurator : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

}
