/*
 * Drawer menu entry keyed "faq" with the plural title FAQs.
 */
package app.drawer.items

object FaqItem : DrawerItem("faq", "FAQs")
