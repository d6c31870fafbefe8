package app.identity

/**
 * Normalized identifier for a tenant.
 */
interface AccountId {
    /**
     * The identifier for the tenant.
     * @return the identifier
     */
    val identifier: String

    /**
     * The empty identifier for use in situations where one is not supplied.
     */
    class EmptyAccountId : AccountId {
        /**
         * Always the empty string. EmptyAccountId does not override equals, so separate instances
         * compare unequal; reuse EMPTY to get one shared value.
         */
        override val identifier: String
            get() = ""

        companion object {
            @JvmField
            val EMPTY = EmptyAccountId()
        }
    }

    /**
     * Class for a reference to a CloudID.
     */
    class CloudIdAccountId(override val identifier: String) : AccountId {

        /**
         * Equality checks this exact class, so a CustomTenantAccountId with the same identifier is
         * never equal to this one.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || (other is CloudIdAccountId &&
                    identifier == other.identifier)
        }

        override fun hashCode(): Int {
            return identifier.hashCode()
        }

        override fun toString(): String {
            return "CloudIDType(identifier=$identifier)"
        }
    }

    /**
     * Tenant identifier of a custom type.
     *
     * @param identifier a non-sensitive and scrubbed identifier for the tenant.
     */
    class CustomTenantAccountId(
        override val identifier: String
    ) : AccountId {

        override fun equals(other: Any?): Boolean {
            return this === other || (other is CustomTenantAccountId &&
                    identifier == other.identifier)
        }

        /**
         * Mixing in the fixed "loomOrgId" text keeps this hash apart from a CloudIdAccountId with
         * the same identifier; equals still decides.
         */
        override fun hashCode(): Int {
            return identifier.hashCode() * 31 + "loomOrgId".hashCode()
        }

        override fun toString(): String {
            return "Custom(identifier=$identifier, customTenantIdType=loomOrgId)"
        }
    }
}
