/*
 * Decodes the me object of the current-user query into its __typename plus the currentUser
 * fragment, and encodes it back. fromJson first scans the object for __typename, then rewinds and
 * lets UserAdapter read the same object from its start. toJson writes __typename and then the
 * fragment's fields.
 */
package app.graphql.adapters

import app.folders.UserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.MeQuery

public object FragmentOwnerAdapter : Adapter<MeQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MeQuery.Me {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the object
        reader.rewind()
        reader.rewind()
        // UserAdapter receives the whole object, so the fragment's fields are parsed separately
        // from the __typename pass above.
        val currentUser = UserAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; if the first pass never saw it, the !! throws
        // NullPointerException.
        return MeQuery.Me(
            __typename = __typename!!,
            fragments = MeQuery.Me.Fragments(
                currentUser = currentUser
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.Me
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserAdapter.toJson(writer, customScalarAdapters, value.fragments.currentUser)
    }
}
