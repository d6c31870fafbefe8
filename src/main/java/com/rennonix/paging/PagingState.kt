/*
 * Models paging state as a closed set. Initial and Empty hold no items, Success holds the loaded
 * elements, and Fail holds an error with no items. Each state also records which kind of refresh,
 * if any, is in progress.
 */
package com.rennonix.paging

public sealed class PagingState<out T>(
  public open val items: List<T>,
  public open val refreshingState: RefreshType
) {
  public object Initial : PagingState<Nothing>(items = emptyList(), refreshingState = RefreshType.NOT_REFRESHING)

  public object Empty : PagingState<Nothing>(items = emptyList(), refreshingState = RefreshType.NOT_REFRESHING)

  public data class Success<T>(
    val elements: List<T>,
    override val refreshingState: RefreshType
  ) : PagingState<T>(elements, refreshingState)

  public data class Fail<T>(
    val error: Throwable,
    override val refreshingState: RefreshType
  ) : PagingState<T>(emptyList(), refreshingState) {
    // Throwable doesn't have the equals
    override fun equals(other: Any?): Boolean {
      if (other !is Fail<*>) return false
      val c1 = other.error
      val c2 = error
      // Two separately created exceptions of one class, with the same message and thrown from the
      // same place, compare equal when the refresh types match.
      return c2::class == c1::class &&
          c2.message == c1.message &&
          c2.stackTrace.firstOrNull() == c1.stackTrace.firstOrNull() &&
          refreshingState == other.refreshingState
    }

    /**
     * The refresh type is left out here, which still keeps equal failures' hashes equal.
     */
    override fun hashCode(): Int {
      return arrayOf(
        error::class,
        error.message,
        error.stackTrace.firstOrNull()
      )
        .contentHashCode()
    }
  }

  public enum class RefreshType {
    NOT_REFRESHING, USER_INITIATED_REFRESH, SOURCE_CHANGED_REFRESH
  }
}
