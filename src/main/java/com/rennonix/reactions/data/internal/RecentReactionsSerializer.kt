/*
 * DataStore serializer that stores RecentReactionsProto as protobuf bytes and returns the empty
 * default instance when the stored bytes cannot be parsed.
 */
package com.rennonix.reactions.data.internal

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.rennonix.reactions.RecentReactionsProto
import java.io.InputStream
import java.io.OutputStream

internal object RecentReactionsSerializer : Serializer<RecentReactionsProto> {
  override val defaultValue: RecentReactionsProto = RecentReactionsProto.getDefaultInstance()

  override suspend fun readFrom(input: InputStream) =
    try {
      RecentReactionsProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
      // Only parse errors are absorbed here; other exceptions from the stream still reach
      // DataStore.
      defaultValue
    }

  override suspend fun writeTo(
    t: RecentReactionsProto,
    output: OutputStream,
  ) {
    t.writeTo(output)
  }
}
