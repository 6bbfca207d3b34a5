/*
 * Holds one row of the drawer menu: a view type plus an optional icon, key, text, clickability
 * flag and header or footer data. Each companion factory fixes the view type and clickability and
 * fills only the fields that type uses, leaving the rest null, so callers need not set all seven
 * fields.
 */
package app.model

import app.drawer.items.DrawerItem
import com.BrisaDex.entities.sponsor_Ads.SponsorAd

/**
 * Data model for drawer menu adapter; factory methods create the different view holder types.
 */
data class DrawerMenuAdapterModel(
    val viewType: Int,
    val menuIcon: Int?,
    val menuKey: String?,
    val menuDisplayText: String?,
    val clickable: Boolean?,
    val drawerHeaderData: DrawerHeaderData?,
    val drawerFooterData: DrawerFooterData?
) {
    /**
     * Factory methods for creating different types of drawer menu items.
     * View types: 1 header, 2 and 4 clickable items, 3 footer, 5 non-clickable item, 6 empty.
     */
    companion object DrawerMenuFactory {
        /**
         * This builds type 2, clickable and with an icon; it differs from createMenuItem only in
         * view type.
         */
        fun createActionItem(menuIcon: Int, item: DrawerItem): DrawerMenuAdapterModel =
            DrawerMenuAdapterModel(
                viewType = 2,
                menuIcon = menuIcon,
                menuKey = item.key,
                menuDisplayText = item.title,
                clickable = true,
                drawerHeaderData = null,
                drawerFooterData = null
            )

        /**
         * Type 6 carries no key, text or icon, so a click handler has nothing to identify it by.
         */
        fun createEmptyItem(): DrawerMenuAdapterModel =
            DrawerMenuAdapterModel(
                viewType = 6,
                menuIcon = null,
                menuKey = null,
                menuDisplayText = null,
                clickable = false,
                drawerHeaderData = null,
                drawerFooterData = null
            )

        /**
         * Type 3 is clickable and carries the footer data but no icon.
         */
        fun createFooterItem(
            footerData: DrawerFooterData,
            item: DrawerItem
        ): DrawerMenuAdapterModel =
            DrawerMenuAdapterModel(
                viewType = 3,
                menuIcon = null,
                menuKey = item.key,
                menuDisplayText = item.title,
                clickable = true,
                drawerHeaderData = null,
                drawerFooterData = footerData
            )

        /**
         * Type 1 is not clickable, though it still copies the item's key and title; the version
         * name travels in headerData.
         */
        fun createHeaderItem(
            headerData: DrawerHeaderData,
            item: DrawerItem
        ): DrawerMenuAdapterModel =
            DrawerMenuAdapterModel(
                viewType = 1,
                menuIcon = null,
                menuKey = item.key,
                menuDisplayText = item.title,
                clickable = false,
                drawerHeaderData = headerData,
                drawerFooterData = null
            )

        /**
         * Type 4 has the same fields as createActionItem, so the two rows differ only by view
         * type.
         */
        fun createMenuItem(menuIcon: Int, item: DrawerItem): DrawerMenuAdapterModel =
            DrawerMenuAdapterModel(
                viewType = 4,
                menuIcon = menuIcon,
                menuKey = item.key,
                menuDisplayText = item.title,
                clickable = true,
                drawerHeaderData = null,
                drawerFooterData = null
            )

        /**
         * This is the only factory that takes a nullable icon, and it sets clickable to false.
         */
        fun createNonClickableItem(menuIcon: Int?, item: DrawerItem): DrawerMenuAdapterModel =
            DrawerMenuAdapterModel(
                viewType = 5,
                menuIcon = menuIcon,
                menuKey = item.key,
                menuDisplayText = item.title,
                clickable = false,
                drawerHeaderData = null,
                drawerFooterData = null
            )
    }

    /**
     * sponsorAd may be null, so footer code has to handle an absent ad.
     */
    data class DrawerFooterData(val sponsorAd: SponsorAd?)

    data class DrawerHeaderData(val versionName: String)
}
