/*
 * Reads and writes the TdpTokenStore protobuf message for DataStore, falling back to the message's
 * empty default instance when no stored data exists yet.
 */
package com.rennonix.tokenstorage

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import unnamed.TdpToken.TdpTokenStore

object TdpTokenSerializer : Serializer<TdpTokenStore> {
    override val defaultValue: TdpTokenStore =
        TdpTokenStore.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): TdpTokenStore = TdpTokenStore.parseFrom(input)

    override suspend fun writeTo(t: TdpTokenStore, output: OutputStream) = t.writeTo(output)
}
