/*
 * Groups the S3 fields that SessionInsertAdapter binds to indices 15 to 17.
 */
package app.db.dao

data class S3Credential(val s3Bucket: String?, val path: String?, val region: String?)
