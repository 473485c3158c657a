package app.toolbar

/**
 * Subscription price triple (weekly, monthly, three-monthly); subscriptions.ToolbarItem and
 * app.subscription.ToolbarItem are aliases of this class.
 */
data class ToolbarItem(val weeklyPrice: String, val monthlyPrice: String, val threeMonthlyPrice: String)
