/*
 * Gson adapter that writes a Uri as its toString() text and rebuilds it with Uri.parse on read.
 */
package storage.prefs

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class UriTypeAdapter : TypeAdapter<Uri>() {

    override fun write(out: JsonWriter, value: Uri) {
        out.value(value.toString())
    }

    override fun read(json: JsonReader): Uri {
        val str = json.nextString()
        return Uri.parse(str)
    }
}
