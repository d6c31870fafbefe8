/*
 * Lets implementers expose an AppComponent under the property name tracker.
 */
package app.lifecycle

import app.di.AppComponent

interface TrackerProvider {

    val tracker: AppComponent
}
