package telemetry.feature

/**
 * Wraps one RequestFactory; toString labels it FeatureUploadConfiguration.
 */
data class UploadConfiguration(
    val requestFactory: RequestFactory,
) {
    override fun toString(): kotlin.String = "FeatureUploadConfiguration(requestFactory=$requestFactory)"
}
