/*
 * Replaces and reads the locally stored list of torrent sites.
 */
package app.store

import com.BrisaDex.entities.TorrentSitesEntity

interface TorrentSitesStore {
    fun saveTorrentSites(data: List<TorrentSitesEntity>)

    fun getTorrentSites(): List<TorrentSitesEntity>
}
