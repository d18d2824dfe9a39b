/*
 * Converts the stored widget filter list between protobuf bytes and TypeList for the Context
 * DataStore, turning malformed bytes into a corruption error.
 */
package app.widget.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.init.TypeList
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

internal object WidgetFilterListSerializer : Serializer<TypeList> {
    /**
     * This empty list is used when no file exists yet, and its zero types are what make prepare
     * seed the filters.
     */
    override val defaultValue: TypeList = TypeList.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): TypeList {
        try {
            return TypeList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: TypeList, output: OutputStream) = t.writeTo(output)
}
