/*
 * Returns the state's nullable abuseReport field as an extension function.
 */
package com.rennonix.videodetails.ui

import report.AbuseReport

fun VideoDetailsState.abuseReport(): AbuseReport? = abuseReport
