/*
 * Drawer entry tagging the version header row, which is always first.
 */
package app.drawer.items

object HeaderItem : DrawerItem("header", "Header")
