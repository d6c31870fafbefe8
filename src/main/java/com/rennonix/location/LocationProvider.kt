/*
 * Supplies the current location info, or null when none is known.
 */
package com.rennonix.location

interface LocationProvider {
    fun getLocationInfo(): LocationInfo?
}
