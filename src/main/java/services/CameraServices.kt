package services

import com.rennonix.recording.data.RecordingHelperFactory

/**
 * The services the camera screen records with: the signed-in user's recording helpers.
 */
class CameraServices(val recordingHelperFactory: RecordingHelperFactory)
