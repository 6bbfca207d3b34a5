/*
 * Gates sponsored ads behind the remote user config: each has check needs UserConfigManager to
 * report sponsored ads enabled and the store to hold that ad, and each getter returns the store's
 * ad only when its check passes, otherwise null. The store and the config singleton are obtained
 * once in the constructor and shared by every call.
 */
package app.ads;

import app.store.RenvaTorStore;
import app.store.RenvaTorStoreImpl;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;

import java.util.List;

public class SponsorAdManager {

    private static SponsorAdManager instance;
    private RenvaTorStore source;
    private UserConfigManager config;

    private SponsorAdManager() {
        source = new RenvaTorStoreImpl();
        config = UserConfigManager.getInstance();
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new SponsorAdManager();
        }
    }

    public static SponsorAdManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public boolean hasDrawerBannerAd() {
        return isEnabled() && (source.getDrawerBannerAd() != null);
    }

    public boolean hasExitAd() {
        return isEnabled() && (source.getExitAd() != null);
    }

    public boolean hasFullscreenAd() {
        return isEnabled() && (source.getFullscreenAd() != null);
    }

    public boolean hasAds() {
        // The list is fetched before isEnabled is checked, so the store is queried even when
        // sponsored ads are off; an empty list counts the same as none.
        List<SponsorAd> ads = source.getRenvaTor();
        return isEnabled() && ads != null && ads.size() > 0;
    }

    public SponsorAd getDrawerBannerAd() {
        // On success the store is queried twice, once inside hasDrawerBannerAd and again for the
        // returned value.
        return hasDrawerBannerAd() ? source.getDrawerBannerAd():null;
    }

    public SponsorAd getExitAd() {
        return hasExitAd() ? source.getExitAd():null;
    }

    public SponsorAd getFullscreenAd() {
        return hasFullscreenAd() ? source.getFullscreenAd():null;
    }

    public boolean isEnabled() {
        return config.isSponsoredAdsEnabled();
    }

    public List<SponsorAd> getAds(boolean preferEnabled) {
        // Returns null rather than an empty list when disabled or the base list is empty;
        // otherwise the fallback lookup picks the list, with preferEnabled passed straight
        // through.
        return hasAds() ? source.getRenvaTorWithFallback(preferEnabled):null;
    }
}
