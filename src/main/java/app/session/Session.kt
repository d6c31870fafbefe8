/*
 * Exposes session properties, product state and tags; only properties may be null.
 */
package app.session

/**
 * Base session interface
 */
interface Session {
    val properties: Map<String, String>?
    val state: app.identity.ProductInfo
    val tags: Map<String, String>
    
    fun setTags(tags: HashMap<String, String>)
}
