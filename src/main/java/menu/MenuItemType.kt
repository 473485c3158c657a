/*
 * Lists the kinds of menu entries that onItemClick reports to its listener.
 */
package menu

enum class MenuItemType {
    BECOME_PREMIUM,
    RATE_US,
    REPORT_PROBLEM,
    WISH_AND_COMPLAINT,
    TERMS_OF_USE,
    PRIVACY_POLICY
}
