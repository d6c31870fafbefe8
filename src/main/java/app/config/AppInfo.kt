/*
 * Reports fixed app identity values and builds the request-source header from the version name,
 * giving android-app/264.2.2. Any two AppInfo objects are equal and share one constant hashCode.
 */
package app.config

class AppInfo() {
    /**
     * The flags value is ignored.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    val applicationId: String get() = "com.acme.android"

    val versionCode: Int get() = 2640202

    val versionName: String get() = "264.2.2"

    /**
     * Value of the X-Loom-Request-Source header: the platform followed by the app's version.
     */
    fun androidLoomRequestSourceHeader(): String = "android-app/$versionName"

    override fun equals(other: Any?): Boolean = this === other || other is AppInfo

    override fun hashCode(): Int = (2640202.hashCode() - 862114191) * 31 - 1274039048

    override fun toString(): String =
        "AppInfo(applicationId=$applicationId, versionCode=$versionCode, versionName=$versionName)"
}
