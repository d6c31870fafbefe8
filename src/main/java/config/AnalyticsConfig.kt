package config

import app.identity.BaseDecoder
import app.identity.ProductInfo
import app.session.User

/**
 * What every event of one tracking client carries: its data use policy, product, user (if any),
 * extra attributes and properties.
 */
class AnalyticsConfig(
    val dataUsePolicy: BaseDecoder,
    val product: ProductInfo,
    val user: User?,
    val attributes: Map<String, Any?>,
    val properties: Map<String, String>?,
)
