/*
 * Lazily built shared formatter producing times like 13:05:09.042 under root-locale rules.
 */
package app.time.format

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    const val zero = 0
    val precise: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT) }
}
