/*
 * Adapts a non-PII string to User, reporting it as the id with the fixed type "loom". Equality and
 * hashing use only that string, and the type enters the hash as a constant.
 */
package app.identity

import app.session.User

class CustomNonPIIAccountId(
  val nonPIIIdentifier: String
) : User {
  override val id: String
    get() = nonPIIIdentifier

  override val type: String
      get() = "loom"

  override fun equals(other: Any?): Boolean {
    return this === other || (other is CustomNonPIIAccountId &&
            nonPIIIdentifier == other.nonPIIIdentifier)
  }

  override fun hashCode(): Int {
    return nonPIIIdentifier.hashCode() * 31 + "loom".hashCode()
  }

  override fun toString(): String {
    return "CustomNonPIIAccountId(nonPIIIdentifier=$nonPIIIdentifier, userIdType=loom)"
  }
}
