/*
 * Serializes UserPreferencesProto for an androidx DataStore, returning the proto's default
 * instance instead of an error when stored bytes fail to parse.
 */
package com.rennonix.preferences.internal

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.rennonix.preferences.UserPreferencesProto
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

internal object UserPreferencesSerializer : Serializer<UserPreferencesProto> {
  override val defaultValue: UserPreferencesProto = UserPreferencesProto.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): UserPreferencesProto {
    return try {
      UserPreferencesProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
      defaultValue
    }
  }

  override suspend fun writeTo(t: UserPreferencesProto, output: OutputStream) {
    // runInterruptible runs the blocking write on the IO dispatcher and lets coroutine
    // cancellation interrupt it.
    runInterruptible(Dispatchers.IO) { t.writeTo(output) }
  }
}
