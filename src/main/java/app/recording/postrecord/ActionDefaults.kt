package app.recording.postrecord

import java.util.UUID

object ActionDefaults {
    /** The id an action carries until the registry assigns one on save. */
    @JvmField
    val UNSET_ID: UUID = UUID(0L, 0L)

    val defaultId: UUID
        get() = UNSET_ID
}
