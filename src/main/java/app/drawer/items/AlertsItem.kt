/*
 * Drawer entry singleton keyed "alerts" with the display title Alerts.
 */
package app.drawer.items

object AlertsItem : DrawerItem("alerts", "Alerts")
