/*
 * Builds a MyLibraryViewModel from a saved MyLibraryState and a LocalizedMediumDateFormatter.
 */
package com.rennonix.mylibrary.ui

import com.rennonix.i18n.LocalizedMediumDateFormatter

interface MyLibraryViewModelFactory {
    fun createViewModel(
        savedState: MyLibraryState,
        dateFormatter: LocalizedMediumDateFormatter
    ): MyLibraryViewModel
}
