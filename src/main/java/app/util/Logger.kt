package app.util

/**
 * The story player's name for the app's logger; the one object is logging.ErrorLogger.
 */
typealias Logger = logging.ErrorLogger
