/*
 * Drawer menu entry keyed "sponsor", the first menu row after the spacer.
 */
package app.drawer.items

object SponsorItem : DrawerItem("sponsor", "Sponsor Ads")
