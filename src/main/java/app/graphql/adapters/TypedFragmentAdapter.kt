/*
 * Builds the regular-user branch of the VerifyUserEmailFromTokenMutation result from one JSON
 * object that is read twice. The first pass takes only __typename; the second reads the whole
 * object through app.folders.UserAdapter into a fragment. toJson mirrors this by writing
 * __typename and then letting that fragment adapter add its fields to the same object.
 */
package app.graphql.adapters

import com.rennonix.android.VerifyUserEmailFromTokenMutation
import app.folders.UserAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypedFragmentAdapter : Adapter<VerifyUserEmailFromTokenMutation.AsRegularUser> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyUserEmailFromTokenMutation.AsRegularUser {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment can read it again
        reader.rewind()
        reader.rewind()
        // The fragment is parsed from the same rewound object, so the reader must support rewind,
        // as the buffered reader that obj(true) provides does.
        val fragments = VerifyUserEmailFromTokenMutation.AsRegularUser.Fragments(
            currentUser = UserAdapter.fromJson(reader, customScalarAdapters)
        )
        return VerifyUserEmailFromTokenMutation.AsRegularUser(
            __typename = __typename!!,
            fragments = fragments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyUserEmailFromTokenMutation.AsRegularUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before the fragment, so its fields join the current object rather
        // than forming a nested one.
        UserAdapter.toJson(writer, customScalarAdapters, value.fragments.currentUser)
    }

}
