/*
 * Produces the object-store branch of the CreateUploadCredentialsMutation2 result. It reads
 * __typename from the current JSON object, then reads that same object again through
 * ObjectStoreInfoAdapter to fill a fragment. toJson writes __typename and then lets
 * ObjectStoreInfoAdapter write its fields into the same, already opened object.
 */
package app.graphql.adapters

import com.rennonix.android.CreateUploadCredentialsMutation2
import app.folders.ObjectStoreInfoAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object WrapperFragmentAdapter : Adapter<CreateUploadCredentialsMutation2.AsObjectStoreInfo> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadCredentialsMutation2.AsObjectStoreInfo {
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
        // ObjectStoreInfoAdapter is called through read and write rather than fromJson and toJson.
        // The rewind requires a reader that can go back, such as one buffered by obj(true).
        val fragments = CreateUploadCredentialsMutation2.AsObjectStoreInfo.Fragments(
            objectStoreInfo = ObjectStoreInfoAdapter.read(reader, customScalarAdapters)
        )
        return CreateUploadCredentialsMutation2.AsObjectStoreInfo(
            __typename = __typename!!,
            fragments = fragments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUploadCredentialsMutation2.AsObjectStoreInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written after __typename, with no extra name or object around
        // them.
        ObjectStoreInfoAdapter.write(writer, customScalarAdapters, value.fragments.objectStoreInfo)
    }

}
