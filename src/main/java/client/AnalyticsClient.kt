package client

import app.identity.AnalyticsEvent
import app.identity.ProductInfo
import config.AnalyticsConfig
import core.EventHandler
import core.TrackingDelegate

/**
 * Builds an event from the config and the attributes put to it, and hands it to every handler.
 */
class AnalyticsClient(
    val config: AnalyticsConfig,
    val handlers: Set<EventHandler>,
) : TrackingDelegate {

    @Volatile
    private var currentTags: Map<String, String> = emptyMap()

    override val properties: Map<String, String>?
        get() = config.properties

    override val state: ProductInfo
        get() = config.product

    override val tags: Map<String, String>
        get() = currentTags

    override fun setTags(tags: HashMap<String, String>) {
        currentTags = HashMap(tags)
    }

    override fun putGlobalAttributes(attributes: HashMap<String, Any>) {
        // The given attributes win over the config's attributes of the same name; null config
        // values are left out.
        val eventAttributes = HashMap<String, Any>()
        config.attributes.forEach { (key, value) -> if (value != null) eventAttributes[key] = value }
        eventAttributes.putAll(attributes)
        val event = AnalyticsEvent(
            config.dataUsePolicy,
            config.product,
            eventAttributes,
            (config.properties.orEmpty()) + currentTags,
            config.user,
        )
        handlers.forEach { it.onEvent(event) }
    }
}
