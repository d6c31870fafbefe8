/*
 * Reads and writes the stored flags protobuf for DataStore, and falls back to the empty default
 * message when the stored bytes cannot be parsed.
 */
package com.rennonix.featureflags.internal

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.rennonix.featureflags.FeatureFlagsProto
import java.io.InputStream
import java.io.OutputStream

internal object FeatureFlagsSerializer : Serializer<FeatureFlagsProto> {
    override val defaultValue: FeatureFlagsProto = FeatureFlagsProto.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): FeatureFlagsProto {
        try {
            return FeatureFlagsProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Unparseable bytes give the default message instead of an error, so reads still
            // return a value.
            return defaultValue
        }
    }

    override suspend fun writeTo(t: FeatureFlagsProto, output: OutputStream) =
        t.writeTo(output)
}
