package app.callback

import app.model.DrawerMenuAdapterModel

/**
 * Callback interface for drawer menu item selection events.
 */
interface ItemCallback {
    /**
     * Called when a drawer item is selected.
     *
     * @param key Identifier of the menu item
     * @param menuItem Complete DrawerMenuAdapterModel containing all data about the selected item
     */
    fun onItemSelected(key: String, menuItem: DrawerMenuAdapterModel)
}
