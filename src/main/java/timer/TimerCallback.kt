package timer

/** Called once when a scheduled timer of the screen tracker fires. */
interface TimerCallback {
    fun onTimerFired()
}
