/*
 * Declares taking any success value, and registering a failure handler that receives an Int and a
 * String.
 */
package telemetry.feature

interface FeatureCallback {
    fun onSuccess(value: Any)

    fun onFailure(callback: (kotlin.Int, kotlin.String) -> Unit)
}
