/*
 * A cancellation exception that carries the Job c, which Java serialization skips.
 */
package kotlinx.coroutines

import java.util.concurrent.CancellationException

public class g2_2 public constructor(
    message: String,
    @JvmField @Transient public val c: Job
) : CancellationException(message)
