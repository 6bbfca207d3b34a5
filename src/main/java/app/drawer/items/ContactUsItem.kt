/*
 * Drawer entry keyed "contact_us"; the provider adds it as a non-clickable row.
 */
package app.drawer.items

object ContactUsItem : DrawerItem("contact_us", "Contact Us")
