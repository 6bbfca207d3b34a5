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

    private var cachedItems: Observable<List<DrawerMenuAdapterModel>>? = null

    fun getItems(context: Context, showRenvaTor: Boolean, sponsorAd: SponsorAd?): Observable<List<DrawerMenuAdapterModel>> {
        if (cachedItems == null) {
            cachedItems = createItemsObservable(context, showRenvaTor, sponsorAd)
        }
        return cachedItems!!
    }

    private fun createItemsObservable(context: Context, showRenvaTor: Boolean, sponsorAd: SponsorAd?): Observable<List<DrawerMenuAdapterModel>> {
        return Observable.fromCallable {
            buildItems(context, showRenvaTor, sponsorAd)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun buildItems(context: Context, showRenvaTor: Boolean, sponsorAd: SponsorAd?): List<DrawerMenuAdapterModel> {
        val drawerList = arrayListOf<DrawerMenuAdapterModel>()
        drawerList.add(DrawerMenuAdapterModel.FACTORY.headerItem(data = makeVersionRow(context), drawerItem = HeaderItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.divider())
        drawerList.add(DrawerMenuAdapterModel.FACTORY.iconItem(icon = R.drawable.ic_sponsor_ads, drawerItem = SponsorItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.iconItem(icon = R.drawable.ic_share_app, drawerItem = ShareAppItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.iconItem(icon = R.drawable.ic_rate_us, drawerItem = RateUsItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.iconItem(icon = R.drawable.ic_faq, drawerItem = FaqItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.iconItem(icon = null, drawerItem = ContactUsItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.clickableIconItem(icon = R.drawable.ic_mail, drawerItem = EmailItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.clickableIconItem(icon = R.drawable.ic_instagram, drawerItem = InstagramItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.clickableIconItem(icon = R.drawable.ic_facebook, drawerItem = FacebookItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.iconItem(icon = R.drawable.ic_privacy, drawerItem = PrivacyPolicyItem))
        drawerList.add(DrawerMenuAdapterModel.FACTORY.divider())
        if (showRenvaTor && sponsorAd != null) {
            drawerList.add(DrawerMenuAdapterModel.FACTORY.footerItem(data = makeSponsorItem(sponsorAd), drawerItem = FooterItem))
        }
        return drawerList
    }

    private fun makeVersionRow(context: Context): DrawerMenuAdapterModel.DrawerHeaderData {
        return DrawerMenuAdapterModel.DrawerHeaderData(title = getVersionText(context))
    }

    private fun makeSponsorItem(sponsorAd: SponsorAd): DrawerMenuAdapterModel.DrawerFooterData {
        return DrawerMenuAdapterModel.DrawerFooterData(data = sponsorAd)
    }

    private fun getVersionText(context: Context): String {
        return "Version ${AppUtils.getAppVersion(context)}"
    }
}
