/*
 * Holds a country code and name, either of which may be absent.
 */
package com.rennonix.location

data class LocationInfo(val countryCode: String?, val countryName: String?)
