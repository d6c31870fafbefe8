/*
 * Lists recording resolutions; SessionInsertAdapter stores UNKNOWN as NULL.
 */
package app.db.dao

enum class Resolution {
  _360p,
  _480p,
  _720p,
  _1080p,
  _1440p,
  _2160p,
  UNKNOWN,
}
