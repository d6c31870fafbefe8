/*
 * String lookups by resource id, with format arguments and plural selection by quantity.
 */
package com.rennonix.i18n

interface StringResources {
  fun getFormattedString(resId: Int, vararg params: Any): String;
  fun getQuantityFormattedString(resId: Int, quantity: Int, vararg params: Any): String;
  fun getString(resId: Int): String;
}
