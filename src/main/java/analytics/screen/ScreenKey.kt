package analytics.screen

import app.identity.ProductInfo
import app.session.User
import kotlinx.coroutines.g0_2

public class ScreenKey(
    public val userID: User,
    public val product: ProductInfo
) {

    public fun buildKey(): String {
        // Yields "<id>-<type>-<...>", which is used as the prefix of this key's stored entries.
        return "${userID.id}-${userID.type}-${g0_2.v(product)}"
    }

    override fun equals(other: Any?): Boolean {
        if (other is ScreenKey) {
            return (userID.id == other.userID.id && userID.type == other.userID.type) &&
                    product.gasv3Identifier == other.product.gasv3Identifier
        }
        return false
    }

    /**
     * type is left out, which stays consistent with equals: keys that differ only in type
     * share a hash. A null identifier leaves the id-only result.
     */
    override fun hashCode(): Int {
        val result = 3327649 + userID.id.hashCode() * 31
        val identifier = product.gasv3Identifier
        if (identifier != null) {
            return identifier.hashCode() + result * 31
        }
        return result
    }
}
