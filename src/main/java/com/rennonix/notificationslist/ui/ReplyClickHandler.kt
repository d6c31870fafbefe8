/*
 * Click callback that runs the wrapped reply-to-comment action.
 */
package com.rennonix.notificationslist.ui

internal class ReplyClickHandler(private val onReply: ReplyToCommentAction) : () -> Unit {
  override fun invoke() = onReply.invoke()
}
