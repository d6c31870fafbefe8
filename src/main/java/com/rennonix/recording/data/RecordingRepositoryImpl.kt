/*
 * Implements RecordingSource by turning each LoomApi call's ApiResult into one of the
 * RecordingSource states. Each of the three suspending operations makes one API call and keeps no
 * state between calls, so they can be called in any order. updateRecording also reads a feature
 * flag first, then chooses one of three credential sets from the response in a fixed priority
 * order. The private extension properties at the end give the capitalized credential fields the
 * lower-case names used when building the S3 targets.
 */
package com.rennonix.recording.data

import app.folders.VideoUploadCreds
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import kotlinx.coroutines.flow.first
import timber.log.Timber
import app.graphql.InputVideoProperties

/**
 * Concrete implementation of [RecordingSource].
 *
 * Delegates all network calls to [LoomApi], translates [ApiResult] into [RecordingSource] result
 * types, and evaluates feature flags to select the appropriate upload credential type.
 */
class RecordingRepositoryImpl(
  private val loomApi: LoomApi,
  private val featureFlagManager: FeatureFlagProvider,
) : RecordingSource {

  /**
   * Returns Running only when the call succeeds and the set-total-parts payload reports success
   * exactly true; any other outcome returns Paused.
   */
  override suspend fun startUpload(
    id: String,
    totalParts: Int,
    videoProperties: InputVideoProperties,
  ): RecordingSource.PauseState {
    return when (
      val response = loomApi.updateVideoStatus(id, totalParts, videoProperties)
    ) {
      is ApiResult.Failure -> RecordingSource.PauseState.Paused
      is ApiResult.Success -> {
        // Every safe call yields null when the result is missing or is not the set-total-parts
        // payload, and null is never equal to true, so those cases fall through to Paused.
        if (response.value.result?.asSetTotalPartsPayload?.success == true) {
          RecordingSource.PauseState.Running
        } else {
          RecordingSource.PauseState.Paused
        }
      }
    }
  }

  override suspend fun fetchRecording(id: String, videoProperties: InputVideoProperties): RecordingSource.RecordingResult {
    return when (val response = loomApi.addVideoReaction(id, videoProperties)) {
      is ApiResult.Failure -> {
        when {
          // The comparison is exact and case-sensitive, and a null message gives false. So only
          // this exact server message becomes Pending, and any other error is returned as Failure.
          response.error.message?.equals("item is already complete") == true -> {
            RecordingSource.RecordingResult.Pending
          }
          else -> {
            RecordingSource.RecordingResult.Failure(response.error)
          }
        }
      }
      is ApiResult.Success -> {
        // Comparing with true makes both false and a null value map to Cancelled.
        if (response.value == true) {
          RecordingSource.RecordingResult.Completed
        } else {
          RecordingSource.RecordingResult.Cancelled
        }
      }
    }
  }

  override suspend fun updateRecording(id: String, isPublic: Boolean, videoProperties: InputVideoProperties): RecordingSource.UploadState {
    // first() takes only the flag's current value, suspending until the flag flow emits once.
    val isUploadGateEnabled = featureFlagManager.hasFeatureFlag(FeatureFlagKey.TDP_OS_UPLOAD_GATE).first()

    return when (val videoAccess = loomApi.updateVideoAccess(id, isPublic, videoProperties)) {
      is ApiResult.Failure ->
        RecordingSource.UploadState.Uninitialized
      is ApiResult.Success -> {
        val session = videoAccess.value
        val videoUploadCreds = session.credentials?.fragments?.videoUploadCreds
        val loomUploadCreds = session.fallbackCredentials?.fragments?.videoUploadCreds
        // This TDP set is the objectStoreInfo fragment of fallbackCredentials, not of the primary
        // credentials.
        val tdpUploadCreds = session.fallbackCredentials?.fragments?.objectStoreInfo

        // The gate only allows the fallback credentials; it never disables the primary ones. For
        // example, with the gate on and a fallback holding only videoUploadCreds, the fallback S3
        // target wins over the primary. With the gate off, fallback TDP credentials are ignored;
        // if the primary credentials are then null, this logs a warning and gives no target.
        val videoTarget = when {
          isUploadGateEnabled && tdpUploadCreds != null -> {
            UploadTarget.TdpTarget(
              tdpUploadCreds.credentialType,
              tdpUploadCreds.activationId,
              tdpUploadCreds.bucket,
              tdpUploadCreds.hostname,
              tdpUploadCreds.siteId,
              tdpUploadCreds.token.value,
              tdpUploadCreds.token.expiration,
              tdpUploadCreds.url,
              tdpUploadCreds.workspaceType
            )
          }
          isUploadGateEnabled && loomUploadCreds != null -> {
            UploadTarget.S3Target(
              loomUploadCreds.credentialType,
              loomUploadCreds.accessKeyId,
              loomUploadCreds.bucket,
              loomUploadCreds.path,
              loomUploadCreds.region,
              loomUploadCreds.secretAccessKey,
              loomUploadCreds.sessionToken
            )
          }
          videoUploadCreds != null -> {
            UploadTarget.S3Target(
              videoUploadCreds.credentialType,
              videoUploadCreds.accessKeyId,
              videoUploadCreds.bucket,
              videoUploadCreds.path,
              videoUploadCreds.region,
              videoUploadCreds.secretAccessKey,
              videoUploadCreds.sessionToken
            )
          }
          else -> {
            Timber.w("Feature flag is $isUploadGateEnabled and we didn't receive any type of credentials for video recording")
            null
          }
        }

        // A missing target gives the same Uninitialized state as an API failure, so the caller
        // cannot tell the two cases apart.
        if (videoTarget == null) {
          RecordingSource.UploadState.Uninitialized
        } else {
          RecordingSource.UploadState.Ready(
            videoId = session.id,
            proxyUrl = session.uploadProxyUrl,
            target = videoTarget,
          )
        }
      }
    }
  }
}

// The credentials fragment names its fields as the server's JSON keys.
private val VideoUploadCreds.accessKeyId: String get() = AccessKeyId
/**
 * These accessors are read only by the two S3Target constructions in updateRecording.
 */
private val VideoUploadCreds.bucket: String get() = Bucket
private val VideoUploadCreds.path: String get() = Path
private val VideoUploadCreds.region: String get() = Region
private val VideoUploadCreds.secretAccessKey: String get() = SecretAccessKey
private val VideoUploadCreds.sessionToken: String get() = SessionToken
