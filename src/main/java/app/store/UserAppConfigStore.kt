/*
 * Reads and replaces the single locally kept user app configuration.
 */
package app.store

import com.BrisaDex.entities.UserAppConfigEntity

interface UserAppConfigStore {
    fun getUserAppConfig(): UserAppConfigEntity?

    fun saveUserAppConfig(data: UserAppConfigEntity)
}
