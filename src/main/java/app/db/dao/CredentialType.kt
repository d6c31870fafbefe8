/*
 * Names the two credential kinds a recording session can use.
 */
package app.db.dao

enum class CredentialType {
    TDP,
    S3
}
