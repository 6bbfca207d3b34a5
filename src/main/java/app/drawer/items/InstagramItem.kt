/*
 * Drawer action entry keyed "instagram", between the Email and Facebook rows.
 */
package app.drawer.items

object InstagramItem : DrawerItem("instagram", "Instagram")
