/*
 * Returns a reference to HomeState's horizontalSectionsViewState, typed as Async of any value.
 */
package com.rennonix.home.ui

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

internal object HorizontalSectionsProperty {
    fun horizontalSectionsRef(): KProperty1<HomeState, Async<*>> =
        HomeState::horizontalSectionsViewState
}
