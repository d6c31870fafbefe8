package app.camera

import androidx.activity.c0_2
import androidx.camera.core.impl.q1_2

/**
 * Unified camera identity.
 *
 * Represents one or more internal camera IDs that form a logical camera, paired with an optional
 * compat ID.
 *
 * @property cameraIds the set of camera IDs that make up the logical camera
 * @property compatId the CameraX [q1_2] that represents this identity, if applicable
 */
class CameraIdentifier(val cameraIds: ArrayList<String>, val compatId: q1_2?) {
    /**
     * An empty set is rejected here, so every identifier names at least one camera.
     */
    init {
        c0_2.h("Camera ID set cannot be empty.", cameraIds.isNotEmpty())
    }

    fun getInternalId2(): String {
        // This throws for multi-camera identifiers. For ["0"] it returns "0".
        c0_2.n("getInternalId() is only available for single-camera identifiers.", cameraIds.size == 1)
        return cameraIds.single()
    }

    /**
     * List equality depends on order, so ["0","1"] does not equal ["1","0"].
     */
    override fun equals(other: Any?): Boolean = (this === other) || (other is CameraIdentifier && cameraIds == other.cameraIds && compatId == other.compatId)

    /**
     * A null compatId contributes 0, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = cameraIds.hashCode() * 31 + (compatId?.hashCode() ?: 0)

    override fun toString(): String {
        val compatString = if (null == compatId) {
            ""
        } else ", compatId=${compatId}"
        // For ["0","1"] with no compat ID this gives CameraIdentifier{cameraIds=0,1}.
        return "CameraIdentifier{cameraIds=${cameraIds.joinToString(",")}${compatString ?: ""}}"
    }
}
