/*
 * Drawer action entry; its key is "mail_us", not "email".
 */
package app.drawer.items

object EmailItem : DrawerItem("mail_us", "Email")
