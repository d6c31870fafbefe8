package com.rennonix.notificationslist.ui

// Content type lookup for the lazy list: every item shares the default (null) type.
class ItemAccessor internal constructor(
  private val items: List<NotificationViewState>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // An out-of-range index still throws here rather than returning null.
    items[index]
    return null
  }
}
