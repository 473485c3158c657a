/*
 * Wraps one MenuData entry for binding into a menu row layout.
 */
package menu

data class ItemModel(
    val menuData: MenuData,
) {
    override fun toString(): String = "MenuItemViewState(menuData=$menuData)"
}
