package app.identity

/**
 * Class to carry information about a product for use in
 * AbstractAnalytics.
 *
 * @param tenant the tenant identifier.
 * @param gasv3Identifier the tenant identifier for the analytics backend.
 */
class ProductInfo(
  val tenant: String?,
  val gasv3Identifier: AccountId?
) {
  override fun equals(other: Any?): Boolean {
    return this === other || (other is ProductInfo &&
            tenant == other.tenant && gasv3Identifier == other.gasv3Identifier)
  }

  override fun hashCode(): Int {
    // Only tenant and gasv3Identifier vary the hash, matching equals; a null field adds 0, and the
    // fixed prefix wraps on Int overflow.
    val base = ((103157119 * 31 - 1274039048) * 31 + (tenant?.hashCode() ?: 0)) * 31
    return base + (gasv3Identifier?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "Product(name=loom, subProductName=null, version=264.2.2, tenant=" + tenant +
            ", gasv3TenantIdentifier=" + gasv3Identifier + ")"
  }
}
