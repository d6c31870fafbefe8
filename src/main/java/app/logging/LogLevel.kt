package app.logging

/**
 * The levels a message of the analytics module is logged at.
 */
enum class LogLevel {
    DEBUG,
    ASSERT,
}
