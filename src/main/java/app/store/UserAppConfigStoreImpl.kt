/*
 * Keeps at most one user app configuration in an ObjectBox box. saveUserAppConfig clears the box
 * and puts the new entity inside one transaction, so readers see either the old or the new
 * configuration. getUserAppConfig returns the first stored entity, or null when none is saved.
 */
package app.store

import com.BrisaDex.app.App
import com.BrisaDex.entities.UserAppConfigEntity
import io.objectbox.Box

class UserAppConfigStoreImpl : UserAppConfigStore {
    private val box: Box<UserAppConfigEntity> =
            App.getBoxStore().boxFor(UserAppConfigEntity::class.java)

    override fun getUserAppConfig(): UserAppConfigEntity? {
        return box.all.firstOrNull()
    }

    override fun saveUserAppConfig(data: UserAppConfigEntity) {
        App.getBoxStore().runInTx {
            clearBox()
            putUserAppConfig(data)
        }
    }

    /**
     * Puts without clearing, so a direct call can leave several entities. getUserAppConfig then
     * returns only the first.
     */
    fun putUserAppConfig(data: UserAppConfigEntity) {
        box.put(data)
    }

    private fun clearBox() {
        box.removeAll()
    }
}
