/*
 * Drawer entry keyed "dashboard", placed last among the provider's menu rows.
 */
package app.drawer.items

object DashboardItem : DrawerItem("dashboard", "Dashboard")
