/*
 * Drawer menu entry keyed "share_app", the second menu row after Sponsor.
 */
package app.drawer.items

object ShareAppItem : DrawerItem("share_app", "Share App")
