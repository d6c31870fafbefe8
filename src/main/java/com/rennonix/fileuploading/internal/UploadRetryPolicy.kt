/*
 * Retry outcomes, each with a retryable flag; only AlwaysRetry, ImmediateRetry and
 * CustomRetry(true) report it as retryable.
 */
package com.rennonix.fileuploading.internal

internal sealed class UploadRetryPolicy(val retryable: Boolean) {
  object NoRetry : UploadRetryPolicy(false)
  object AlwaysRetry : UploadRetryPolicy(true)
  object LimitedRetry : UploadRetryPolicy(false)
  object ImmediateRetry : UploadRetryPolicy(true)
  class CustomRetry(retryable: Boolean) : UploadRetryPolicy(retryable)
}
