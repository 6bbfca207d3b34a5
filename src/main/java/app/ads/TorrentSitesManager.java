/*
 * Exposes the stored torrent site list and a modulo check that fires each time a running count
 * reaches a multiple of the number of sites.
 */
package app.ads;

import app.store.TorrentSitesStore;
import app.store.TorrentSitesStoreImpl;
import com.BrisaDex.entities.TorrentSitesEntity;

import java.util.List;

public class TorrentSitesManager {

    private static TorrentSitesManager instance;
    private TorrentSitesStore source;

    private TorrentSitesManager() {
        source = new TorrentSitesStoreImpl();
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new TorrentSitesManager();
        }
    }

    public static TorrentSitesManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public List<TorrentSitesEntity> getSites() {
        return source.getTorrentSites();
    }

    public int getSiteCount() {
        return getSites().size();
    }

    public boolean isDueAt(int count) {
        // The site list is re-read on every call; with 5 sites, counts 5, 10 and 15 return true,
        // while 3 returns false and the count > 0 guard keeps 0 from matching.
        return (count > 0) && (count % getSiteCount() == 0);
    }
}
