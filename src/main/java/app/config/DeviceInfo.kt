/*
 * Describes the device by the static Build manufacturer and brand fields, which every instance
 * reads, so any two DeviceInfo objects are equal and hash alike.
 */
package app.config

import android.os.Build

class DeviceInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is DeviceInfo) {
            return false
        }

        return Build.MANUFACTURER == Build.MANUFACTURER && Build.BRAND == Build.BRAND
    }

    override fun hashCode(): Int {
        val manufacturer: String? = Build.MANUFACTURER
        val brand: String? = Build.BRAND
        // A null field counts as 0.
        return (manufacturer?.hashCode() ?: 0) * 31 + (brand?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "DeviceInfo(manufacturer=${Build.MANUFACTURER}, brand=${Build.BRAND})"
}
