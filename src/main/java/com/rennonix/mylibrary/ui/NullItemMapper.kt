/*
 * Function object that maps every item, null included, to null.
 */
package com.rennonix.mylibrary.ui

internal object NullItemMapper : (Any?) -> Any? {
    override operator fun invoke(itemToMap: Any?): Any? {
        return null
    }
}
