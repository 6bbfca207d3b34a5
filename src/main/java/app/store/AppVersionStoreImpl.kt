/*
 * Keeps at most one app version record in an ObjectBox box by clearing the box before each write.
 * The clear and the put run in one transaction, so readers see either the old or the new record.
 * getAppVersion returns the first stored record, or null when the box is empty.
 */
package app.store

import com.BrisaDex.app.App
import com.BrisaDex.entities.TMAppVersionEntity
import io.objectbox.Box

class AppVersionStoreImpl : AppVersionStore {

    private val box: Box<TMAppVersionEntity> =
            App.getBoxStore().boxFor(TMAppVersionEntity::class.java)

    override fun getAppVersion(): TMAppVersionEntity? {
        return box.all.firstOrNull()
    }

    override fun setAppVersion(data: TMAppVersionEntity) {
        App.getBoxStore().runInTx({
            clearBox()
            putAppVersion(data)
        })
    }

    /**
     * Puts without clearing first, so calling it directly can leave more than one record.
     * getAppVersion would then return just the first.
     */
    fun putAppVersion(data: TMAppVersionEntity) {
        box.put(data)
    }

    private fun clearBox() {
        box.removeAll()
    }
}
