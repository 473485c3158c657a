/*
 * Pairs an icon and a title resource with a MenuItemType for one row.
 */
package menu

data class MenuData(
    val iconRes: Int,
    val titleRes: Int,
    val menuType: MenuItemType
)
