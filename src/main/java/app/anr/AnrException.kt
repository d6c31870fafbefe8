package app.anr

/**
 * Reported when the main thread does not answer the watchdog's ping in time. The watchdog gives
 * it the main thread's stack.
 */
class AnrException : Exception("Application Not Responding")
