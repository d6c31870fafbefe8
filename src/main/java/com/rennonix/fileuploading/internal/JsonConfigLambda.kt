/*
 * Json builder settings that make decoding ignore keys missing from the target class.
 */
package com.rennonix.fileuploading.internal

import kotlinx.serialization.json.JsonBuilder

internal val jsonConfig: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }
