/*
 * Reads a nullable flag, with null counting as false.
 */
package app.home

fun Boolean?.orFalse(): Boolean = this ?: false
