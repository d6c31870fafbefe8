/*
 * Lists the three tabs the Concourse screen can switch between.
 */
package com.rennonix.concourse.ui

enum class ConcourseTab {
    Home,
    WatchLater,
    MyLooms
}
