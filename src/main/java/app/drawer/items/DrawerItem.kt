/*
 * Sealed base for the drawer's entries: each singleton subclass carries a lookup key and a display
 * title, and fromKey maps a stored key string back to its singleton.
 */
package app.drawer.items

sealed class DrawerItem(val key: String, val title: String) {
    companion object {
        /**
         * Matches by exact, case-sensitive key; any unknown key, for example "Alerts" instead of
         * "alerts", yields null rather than throwing.
         */
        @JvmStatic
        fun fromKey(key: String): DrawerItem? {
            return when (key) {
                HeaderItem.key -> HeaderItem
                FooterItem.key -> FooterItem
                DashboardItem.key -> DashboardItem
                RateUsItem.key -> RateUsItem
                ShareAppItem.key -> ShareAppItem
                PrivacyPolicyItem.key -> PrivacyPolicyItem
                EmailItem.key -> EmailItem
                InstagramItem.key -> InstagramItem
                FacebookItem.key -> FacebookItem
                SponsorItem.key -> SponsorItem
                AlertsItem.key -> AlertsItem
                FaqItem.key -> FaqItem
                ContactUsItem.key -> ContactUsItem
                else -> null
            }
        }
    }
}
