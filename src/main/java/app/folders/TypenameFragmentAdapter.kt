/*
 * Builds AuthorizationError.Feature by first reading only the object's __typename, then rewinding
 * the reader so that ChannelAdapter reads the same object again as the feature fragment. Writing
 * mirrors this: it writes the __typename key, then ChannelAdapter's fields inside the same object,
 * with no nesting between them.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.listOf

internal object TypenameFragmentAdapter : Adapter<AuthorizationError.Feature> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizationError.Feature {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment reads this object from its start
      reader.rewind()
      reader.rewind()
      // After the rewind, ChannelAdapter sees every key of the object, __typename included, and
      // its result is kept in Fragments rather than as separate fields.
      val feature = ChannelAdapter.fromJson(reader, customScalarAdapters)
      val fragments = AuthorizationError.Feature.Fragments(
        feature = feature
      )
      // A missing __typename makes typename!! throw, but only after the fragment has already been
      // read.
      return AuthorizationError.Feature(
        __typename = typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizationError.Feature) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChannelAdapter.toJson(writer, customScalarAdapters, value.fragments.feature)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
