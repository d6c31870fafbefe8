/*
 * Comment data in which only id and Avatar.thumb are non-null; every other property may be null.
 */
package app.folders

import java.time.Instant

data class CommentFields(
  val id: String,
  val user_id: Int?,
  val user_name: String?,
  val textContent: String?,
  val avatar: Avatar?,
  val createdAt: Instant?,
  val time_stamp: Int?
) {
  data class Avatar(
    val thumb: String,
  )
}
