/*
 * Drawer menu entry keyed "rate_us", placed after the Share App row.
 */
package app.drawer.items

object RateUsItem : DrawerItem("rate_us", "Rate Us")
