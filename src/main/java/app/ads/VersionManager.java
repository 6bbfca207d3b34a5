/*
 * Compares the stored latest app version with a caller's version code and exposes that version's
 * name, store link and feature list. Only isUpdateAvailable handles a missing version record; the
 * other getters dereference it directly, so they expect a stored record to exist.
 */
package app.ads;

import app.store.AppVersionStore;
import app.store.AppVersionStoreImpl;
import com.BrisaDex.entities.TMAppVersionEntity;

import java.util.ArrayList;

public class VersionManager {

    private static VersionManager instance;
    private AppVersionStore source;

    private VersionManager() {
        source = new AppVersionStoreImpl();
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
    }

    public static VersionManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public boolean isUpdateAvailable(int versionCode) {
        TMAppVersionEntity versionEntity = source.getAppVersion();
        if (versionEntity != null) {
            // Example: a stored code of 42 against an installed 41 returns true, while 42 against
            // 42 returns false, as does having no stored record.
            return versionEntity.getVersionCode() > versionCode;
        }
        return false;
    }

    public ArrayList<String> getNewFeatures() {
        return source.getAppVersion().getFeatures();
    }

    public String getDownloadUrl() {
        return source.getAppVersion().getStoreLink();
    }

    public String getVersionName() {
        return source.getAppVersion().getVersionName();
    }
}
