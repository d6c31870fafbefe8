/*
 * Singleton error that combinePendingComments maps to CommentResult.Empty.
 */
package com.rennonix.comments.data.internal

internal object RequestTimeoutException : Exception()
