/*
 * Builds one tab page per SponsorAdType, in the enum's order, and lets the host send a change
 * notice to every live page. Each page is a RenvaTorFragment that must implement Observer, because
 * pages register with the shared notifier when instantiated and unregister when destroyed.
 * setPrimaryItem keeps a reference to the page being shown.
 */
package app.dashboard.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.callback.ChangeNotifier
import app.sponsor.ads.ui.RenvaTorFragment
import app.util.logObject
import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntity
import com.BrisaDex.dashboard.entities.SponsorAdType
import java.util.Observer

class RenvaTorPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private lateinit var currentFragment: RenvaTorFragment
    private val observable: ChangeNotifier = ChangeNotifier()

    private fun getCurrentFragment(): RenvaTorFragment {
        return currentFragment
    }

    override fun getCount(): Int {
        // The page count follows the enum, so each added type adds a tab.
        return SponsorAdType.values().size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        if (!this::currentFragment.isInitialized || getCurrentFragment() !== `object`) {
            currentFragment = `object` as RenvaTorFragment
        }
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence {
        val type = SponsorAdType.values()[position]
        return DashboardRenvaTorEntity.getLabel(sponsorAdType = type)
    }

    override fun getItem(position: Int): RenvaTorFragment {
        try {
            // Picks the type whose index equals position and stores the new fragment as current
            // until setPrimaryItem sets the page being shown.
            SponsorAdType.values().forEachIndexed { index, sponsorAdType ->
                if (index == position) {
                    currentFragment = RenvaTorFragment.Factory.newInstance(sponsorAdType)
                }
            }
        } catch (e: Exception) {
            logObject(e)
        }
        return currentFragment
    }

    // new and restored pages alike (restored ones come back without getItem) observe from here
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { observable.addObserver(it as Observer) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Unregistering here stops notices from reaching fragments the pager has released.
        observable.deleteObserver(`object` as Observer)
        super.destroyItem(container, position, `object`)
    }

    fun notifyFragmentObservers() {
        observable.notifyObservers()
    }
}
