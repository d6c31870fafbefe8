package app.config

class AppInfo() {
    /**
     * flags is ignored; every instance is built the same way.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    /**
     * Any two AppInfo instances are equal, matching the constant hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other || other is AppInfo

    override fun hashCode(): Int = (2640202.hashCode() - 862114191) * 31 - 1274039048

    override fun toString(): String =
        "AppInfo(applicationId=com.acme.android, versionCode=2640202, versionName=264.2.2)"
}
