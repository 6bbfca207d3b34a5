/*
 * Singleton answering two feature flags from the stored user app config. Each call reads the
 * config from the store again, so a config saved by a later sync is seen on the next call, and a
 * missing config turns both flags off.
 */
package app.ads;

import app.store.UserAppConfigStore;
import app.store.UserAppConfigStoreImpl;
import com.BrisaDex.entities.UserAppConfigEntity;

public class UserConfigManager {

    private static UserConfigManager instance;
    private UserAppConfigStore source;

    private UserConfigManager() {
        source = new UserAppConfigStoreImpl();
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new UserConfigManager();
        }
    }

    public static UserConfigManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public boolean isAdNetworkEnabled() {
        UserAppConfigEntity config = source.getUserAppConfig();
        return config != null && config.getEnableAds();
    }

    /**
     * SponsorAdManager checks this flag before every sponsored ad lookup.
     */
    public boolean isSponsoredAdsEnabled() {
        UserAppConfigEntity config = source.getUserAppConfig();
        return config != null && config.getEnableSponsoredAds();
    }
}
