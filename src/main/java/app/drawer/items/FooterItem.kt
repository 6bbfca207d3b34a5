/*
 * Drawer entry tagging the optional sponsor footer row, which is added last.
 */
package app.drawer.items

object FooterItem : DrawerItem("footer", "Footer")
