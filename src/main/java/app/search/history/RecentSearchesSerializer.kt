/*
 * Serializer for the recent searches DataStore, which reads and writes the protobuf message
 * directly on DataStore's streams.
 */
package app.search.history

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.rennonix.search.RecentSearchesProto
import java.io.InputStream
import java.io.OutputStream

object RecentSearchesSerializer : Serializer<RecentSearchesProto> {

    override val defaultValue: RecentSearchesProto =
        RecentSearchesProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): RecentSearchesProto {
        return try {
            // Unparseable bytes return the empty default instance instead of failing, so the
            // stored searches read as empty.
            RecentSearchesProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            defaultValue
        }
    }

    override suspend fun writeTo(
        t: RecentSearchesProto,
        output: OutputStream
    ) {
        t.writeTo(output)
    }
}
