/*
 * Hands out the preferences store, constructing a new DataStoreManager on every call.
 */
package com.ralmelio.douyinweight.common.repository

object DataRepository {

    fun preferencesDataStore(): IDataStore {
        return DataStoreManager()
    }

}
