package menu

data class MenuItem2(
    val iconRes: Int,
    val titleRes: Int,
    val menuType: MenuItemType
) {
    /**
     * toString reports the class as MenuData, not MenuItem2.
     */
    override fun toString(): String =
        "MenuData(iconRes=$iconRes, titleRes=$titleRes, menuType=$menuType)"
}
