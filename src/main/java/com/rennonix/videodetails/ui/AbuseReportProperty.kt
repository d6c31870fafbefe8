package com.rennonix.videodetails.ui

import com.rennonix.abusereport.AbuseReport

/**
 * Nullable, so callers must handle a missing report.
 */
fun VideoDetailsState.abuseReport(): AbuseReport? = abuseReport
