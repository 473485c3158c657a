/*
 * Lets the subscriptions package use app.toolbar.ToolbarItem by a short name.
 */
package subscriptions

typealias ToolbarItem = app.toolbar.ToolbarItem
