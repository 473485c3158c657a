/*
 * Lets subscription code name the toolbar price triple from this package.
 */
package app.subscription

typealias ToolbarItem = app.toolbar.ToolbarItem
