/*
 * Converts the banner list between protobuf bytes and objects for DataStore, which calls readFrom
 * when loading the file and writeTo when saving it.
 */
package app.banner2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import proto.BannerEntityList as BannerList
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Serializer for [BannerList]
 */
object BannerListSerializer : Serializer<BannerList> {
    /**
     * DataStore falls back to the protobuf default instance when no file has been written yet.
     */
    override val defaultValue: BannerList = BannerList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): BannerList {
        try {
            return BannerList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error in CorruptionException lets DataStore treat the stored file
            // as corrupt.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: BannerList, output: OutputStream) = t.writeTo(output)
}
