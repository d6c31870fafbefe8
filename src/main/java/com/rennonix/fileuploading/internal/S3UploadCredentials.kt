/*
 * Pairs S3 session credentials with an optional timestamp string.
 */
package com.rennonix.fileuploading.internal

import com.amazonaws.auth.BasicSessionCredentials

class S3UploadCredentials(val basicSessionCredentials: BasicSessionCredentials, val timestamp: String?)
