package app.identity

import app.session.User
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Immutable (though, not guaranteed by the type system) class
 * capturing metadata for an event to be sent to AbstractAnalytics.
 *
 * @param dataUsePolicyIdentifier the data use policy the event conforms to
 * @param product the product the event belongs to
 * @param attributes any attributes to be associated with this event.
 * @param properties any properties to be associated with this event.
 * @param accountId the user, if any, to which this event refers or relates.
 */
class AnalyticsEvent(
    dataUsePolicyIdentifier: BaseDecoder,
    product: ProductInfo?,
    attributes: HashMap<String, Any>?,
    properties: Map<String, String>?,
    accountId: User?
) {
    /**
     * AbstractAnalytics product.
     */
    val product: ProductInfo? = product

    /**
     * The attributes for this event, including the hour of day and day of week.
     * This cannot be null, but it can be empty.
     */
    val attributes: Map<String, Any> =
            AnalyticsEvent.Companion.transformAttributes(attributes)

    /**
     * The data use policy associated with this event.
     */
    val dataUsePolicyId: BaseDecoder = dataUsePolicyIdentifier

    /**
     * The user associated with this event, if applicable.
     */
    val accountId: User? = accountId

    /**
     * The properties for this event.
     */
    val properties: Map<String, String>? = properties

    /**
     * The shared cal is created once at class load, in the US locale; each event reads its time
     * fields from a fresh Calendar of its own.
     */
    companion object {
        /**
         * JvmField exposes cal to Java callers as a plain static field rather than through a
         * getter.
         */
        @JvmField
        val cal: Calendar = Calendar.getInstance(Locale.US)

        /**
         * Works on a copy, so the caller's map never gains these keys; a null argument yields a
         * map holding only the two time keys.
         */
        private fun transformAttributes(specified: HashMap<String, Any>?): Map<String, Any> {
            val newAttrs = if (specified != null) HashMap(specified) else HashMap<String, Any>()
            // Caller entries named hour_of_day or day_of_week are overwritten here.
            val now = Calendar.getInstance(Locale.US)
            newAttrs["hour_of_day"] = now[Calendar.HOUR_OF_DAY]
            newAttrs["day_of_week"] = now[Calendar.DAY_OF_WEEK]
            // Reads and writes through the returned map are synchronized on that map.
            return Collections.synchronizedMap(newAttrs)
        }
    }

    init {
        System.currentTimeMillis()
    }
}
