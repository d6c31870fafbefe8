package com.rennonix.permissions

import android.content.Context

/**
 * Holds a reference to the application [Context] object.
 */
public class ApplicationContextHolder(
    public val context: Context,
)
