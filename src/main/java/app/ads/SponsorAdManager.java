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
        source = new RenvaTorStoreImpl();;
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

    public boolean hasDownloadAd() {
        return isEnabled() && (source.getTertiaryAd() != null);
    }

    public boolean hasOpenLinkAd() {
        return isEnabled() && (source.getPrimaryAd() != null);
    }

    public boolean hasShareAd() {
        return isEnabled() && (source.getSecondaryAd() != null);
    }

    public boolean hasAds() {
        List<SponsorAd> ads = source.getRenvaTor();
        return isEnabled() && ads != null && ads.size() > 0;
    }

    public SponsorAd getDownloadAd() {
        return hasDownloadAd() ? source.getTertiaryAd():null;
    }

    public SponsorAd getOpenLinkAd() {
        return hasOpenLinkAd() ? source.getPrimaryAd():null;
    }

    public SponsorAd getShareAd() {
        return hasShareAd() ? source.getSecondaryAd():null;
    }

    public boolean isEnabled() {
        return config.isAdsEnabled();
    }

    public List<SponsorAd> getAds(boolean shuffle) {
        return hasAds() ? source.getRenvaTorWithFallback(shuffle):null;
    }
}
