package storage.prefs

import android.net.Uri
import com.google.gson.TypeAdapter
import le.a_2
import le.c_2

/**
 * Writes a Uri as its toString() text; read rebuilds it with Uri.parse.
 */
internal class UriTypeAdapter : TypeAdapter<Uri>() {

    override fun write(out: c_2, value: Uri) {
        out.E0(value.toString())
    }

    override fun read(json: a_2): Uri {
        val str = json.n()
        return Uri.parse(str)
    }
}
