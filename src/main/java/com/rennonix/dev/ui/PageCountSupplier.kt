/*
 * Supplies the pager's page count as the number of DevSettingsPage entries, two here.
 */
package com.rennonix.dev.ui

object PageCountSupplier : () -> Int {
    override fun invoke(): Int {
        return DevSettingsPage.entries.size
    }
}
