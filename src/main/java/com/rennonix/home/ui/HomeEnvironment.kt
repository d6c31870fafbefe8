/*
 * Groups the string resources and view-model factory that home screen code depends on.
 */
package com.rennonix.home.ui

import com.rennonix.i18n.StringResources

interface HomeEnvironment {
    val stringResources: StringResources
    val homeViewModelFactory: HomeViewModelFactory
}
