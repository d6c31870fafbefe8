/*
 * Singleton error that combinePendingComments maps to CommentResult.Failure.
 */
package com.rennonix.comments.data.internal

internal object NetworkUnavailableException : Exception()
