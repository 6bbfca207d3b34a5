/*
 * Drawer action entry keyed "facebook", listed after the Instagram row.
 */
package app.drawer.items

object FacebookItem : DrawerItem("facebook", "Facebook")
