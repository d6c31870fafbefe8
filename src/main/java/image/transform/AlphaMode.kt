/*
 * Three alpha settings, UNCHANGED, TRANSLUCENT and OPAQUE, with no behaviour attached.
 */
package image.transform

enum class AlphaMode {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
