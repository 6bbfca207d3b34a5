/*
 * Read and replace access to the single locally kept app version record.
 */
package app.store

import com.BrisaDex.entities.TMAppVersionEntity

interface AppVersionStore {
    fun getAppVersion(): TMAppVersionEntity?
    fun setAppVersion(data: TMAppVersionEntity)
}
