/*
 * Keeps the last received torrent site list in an ObjectBox box. saveTorrentSites clears the box
 * and puts the new list in one transaction, so a read never mixes old and new sites.
 * getTorrentSites returns only the sites whose active flag is true.
 */
package app.store

import com.BrisaDex.app.App
import com.BrisaDex.entities.TorrentSitesEntity
import io.objectbox.Box

class TorrentSitesStoreImpl : TorrentSitesStore {

    private val box: Box<TorrentSitesEntity> =
            App.getBoxStore().boxFor(TorrentSitesEntity::class.java)

    override fun getTorrentSites(): List<TorrentSitesEntity> {
        // The active flag is asserted non-null for each stored site while filtering. Sites with
        // false are left out.
        return box.all.filter { it.active!! }
    }

    override fun saveTorrentSites(data: List<TorrentSitesEntity>) {
        App.getBoxStore().runInTx {
            clearBox()
            putTorrentSites(data)
        }
    }

    private fun clearBox() {
        box.removeAll()
    }

    /**
     * Adds the list without clearing, so a direct call appends to whatever is already stored.
     */
    fun putTorrentSites(data: List<TorrentSitesEntity>) {
        box.put(data)
    }
}
