/*
 * Checks that DrawerItem.fromKey maps each listed item's key back to that same instance and
 * returns null for an unknown key.
 */
package app.drawer.items

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DrawerItemTest {

    @Test
    fun fromKeyFindsEveryItemByItsKeyAndNothingElse() {
        val items = listOf(HeaderItem, FooterItem, DashboardItem, RateUsItem, ShareAppItem, PrivacyPolicyItem,
                EmailItem, InstagramItem, FacebookItem, SponsorItem, AlertsItem, FaqItem, ContactUsItem)
        for (item in items) assertSame(item, DrawerItem.fromKey(item.key))
        assertNull(DrawerItem.fromKey("unknown"))
    }
}
