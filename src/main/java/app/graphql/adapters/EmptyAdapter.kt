package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.rennonix.android.AddVideoReactionMutation
import j8.e_2
import j8.f_2

/**
 * fromJson always throws IllegalStateException, and toJson writes nothing for any value.
 */
public object SpaceAdapter : Adapter<AddVideoReactionMutation> {
  override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): AddVideoReactionMutation {
    throw IllegalStateException()
  }

  override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoReactionMutation
  ) {
  }
}
