/*
 * Holds one PlatformLayoutFactory, created once and shared through this object.
 */
package text.layout

internal object LayoutFactoryHolder {

    val factory: PlatformLayoutFactory = PlatformLayoutFactory()
}
