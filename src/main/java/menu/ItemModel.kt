package menu

data class ItemModel(
    val menuData: MenuItem2,
) {
    /**
     * toString names MenuItemViewState, not ItemModel.
     */
    override fun toString(): String = "MenuItemViewState(menuData=$menuData)"
}
