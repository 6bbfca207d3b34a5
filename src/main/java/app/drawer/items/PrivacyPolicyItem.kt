/*
 * Drawer menu entry keyed "privacy_policy", shown with the privacy icon.
 */
package app.drawer.items

object PrivacyPolicyItem : DrawerItem("privacy_policy", "Privacy Policy")
