/*
 * Appends a byte array to a batch file after checking it against the maximum item size in
 * fileConfig. The metadata file and writer are only constructor parameters and are not kept as
 * fields.
 */
package storage.batch

import com.datadog.android.core.internal.persistence.file.batch.d_2
import com.datadog.android.core.internal.persistence.file.l_2
import com.datadog.android.core.internal.persistence.file.m_2
import telemetry.feature.ByteSink
import telemetry.feature.Logger
import java.io.File
import java.util.Locale

class BatchFileWriter(
    private val batchFile: File,
    metadataFile: File,
    private val batchWriter: d_2,
    metadataWriter: m_2,
    private val fileConfig: l_2,
    private val internalLogger: Logger
) : ByteSink {

    override fun write(bs: ByteArray): Boolean {
        // An empty array writes nothing and still reports success.
        if (bs.isNotEmpty()) {
            val dataSize = bs.size
            val maxAllowedSize = fileConfig.c

            // Only sizes strictly above the limit fail. With a limit of 512, a 512-byte item
            // passes, while a 513-byte item is logged for the user audience and rejected.
            if (dataSize > maxAllowedSize) {
                internalLogger.logForAudience(
                    Logger.Level.ERROR,
                    Logger.Audience.USER,
                    String.format(
                        Locale.US,
                        "Can't write data with size %d (max item size is %d)",
                        dataSize,
                        maxAllowedSize
                    ),
                    null
                )
                return false
            }

            // Write the data to the batchFile using the provided batchWriter
            if (!batchWriter.f(batchFile, true, bs)) {
                // A false result from batchWriter.f is passed straight back to the caller.
                return false
            }
        }
        return true
    }

}
