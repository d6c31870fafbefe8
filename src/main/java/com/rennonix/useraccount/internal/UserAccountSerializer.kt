/*
 * Reads and writes the stored user account as protobuf for DataStore, and uses null as the default
 * value.
 */
package com.rennonix.useraccount.internal

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.rennonix.useraccount.UserAccountProto
import java.io.InputStream
import java.io.OutputStream

object UserAccountSerializer : Serializer<UserAccountProto?> {
    override val defaultValue: UserAccountProto? = null

    // androidx.datastore.core.Serializer
    override suspend fun readFrom(stream: InputStream): UserAccountProto? {
        return try {
            UserAccountProto.parseFrom(stream)
        } catch (unused: InvalidProtocolBufferException) {
            // Unparsable bytes are read as null, so the read does not fail.
            null
        }
    }

    // androidx.datastore.core.Serializer
    override suspend fun writeTo(t: UserAccountProto?, output: OutputStream) {
        // Writing a null account throws IllegalStateException.
        checkNotNull(t).writeTo(output)
    }
}
