/*
 * Builds the ordered list of navigation drawer rows on a background thread and delivers it on the
 * Android main thread. getItems hands off to createItemsObservable, which wraps buildItems in a
 * callable, so no work runs until something subscribes. buildItems assembles header, spacer, menu,
 * action and footer rows from the DrawerItem singletons. The sponsor footer appears only when the
 * showRenvaTor flag is set and a sponsor ad is present.
 */
package app.drawer.items

import android.content.Context
import app.model.DrawerMenuAdapterModel
import com.BrisaDex.R
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object DrawerItemsProvider {

    fun getItems(context: Context, showRenvaTor: Boolean, sponsorAd: SponsorAd?): Observable<List<DrawerMenuAdapterModel>> {
        return createItemsObservable(context, showRenvaTor, sponsorAd)
    }

    private fun createItemsObservable(context: Context, showRenvaTor: Boolean, sponsorAd: SponsorAd?): Observable<List<DrawerMenuAdapterModel>> {
        // fromCallable emits the single built list once per subscription, and an exception thrown
        // in buildItems reaches the subscriber as onError.
        return Observable.fromCallable {
            buildItems(context, showRenvaTor, sponsorAd)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Insertion order is display order: the header at index 0, a spacer, ten menu and action rows,
     * then another spacer, which gives 13 rows, or 14 with the footer.
     */
    private fun buildItems(context: Context, showRenvaTor: Boolean, sponsorAd: SponsorAd?): List<DrawerMenuAdapterModel> {
        val drawerList = arrayListOf<DrawerMenuAdapterModel>()
        drawerList.add(DrawerMenuAdapterModel.createHeaderItem(headerData = makeVersionRow(context), item = HeaderItem))
        drawerList.add(DrawerMenuAdapterModel.createEmptyItem())
        drawerList.add(DrawerMenuAdapterModel.createMenuItem(menuIcon = R.drawable.ic_sponsor_ads, item = SponsorItem))
        drawerList.add(DrawerMenuAdapterModel.createMenuItem(menuIcon = R.drawable.ic_share_app, item = ShareAppItem))
        drawerList.add(DrawerMenuAdapterModel.createMenuItem(menuIcon = R.drawable.ic_rate_us, item = RateUsItem))
        drawerList.add(DrawerMenuAdapterModel.createMenuItem(menuIcon = R.drawable.ic_faq, item = FaqItem))
        // Contact Us has no icon and is built as non-clickable; it sits directly above the three
        // action rows that follow it.
        drawerList.add(DrawerMenuAdapterModel.createNonClickableItem(menuIcon = null, item = ContactUsItem))
        drawerList.add(DrawerMenuAdapterModel.createActionItem(menuIcon = R.drawable.ic_mail, item = EmailItem))
        drawerList.add(DrawerMenuAdapterModel.createActionItem(menuIcon = R.drawable.ic_instagram, item = InstagramItem))
        drawerList.add(DrawerMenuAdapterModel.createActionItem(menuIcon = R.drawable.ic_facebook, item = FacebookItem))
        drawerList.add(DrawerMenuAdapterModel.createMenuItem(menuIcon = R.drawable.ic_privacy, item = PrivacyPolicyItem))
        drawerList.add(DrawerMenuAdapterModel.createMenuItem(menuIcon = R.drawable.ic_dashboard, item = DashboardItem))
        drawerList.add(DrawerMenuAdapterModel.createEmptyItem())
        // Both conditions are required, so a true flag with a null ad adds no footer; the null
        // check also lets makeSponsorItem take a non-null ad.
        if (showRenvaTor && sponsorAd != null) {
            drawerList.add(DrawerMenuAdapterModel.createFooterItem(footerData = makeSponsorItem(sponsorAd), item = FooterItem))
        }
        return drawerList
    }

    private fun makeVersionRow(context: Context): DrawerMenuAdapterModel.DrawerHeaderData {
        return DrawerMenuAdapterModel.DrawerHeaderData(versionName = getVersionText(context))
    }

    private fun makeSponsorItem(sponsorAd: SponsorAd): DrawerMenuAdapterModel.DrawerFooterData {
        return DrawerMenuAdapterModel.DrawerFooterData(sponsorAd = sponsorAd)
    }

    /**
     * Prepends "Version " to whatever name AppUtils returns, and the header row displays the
     * result.
     */
    private fun getVersionText(context: Context): String {
        return "Version ${AppUtils.getVersionName(context)}"
    }
}
