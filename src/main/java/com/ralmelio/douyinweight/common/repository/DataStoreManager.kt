/*
 * Stores and reads typed key-value settings in one Preferences DataStore file named "AppData",
 * behind the IDataStore interface. Each getter takes one snapshot of the stored preferences and
 * falls back to the caller's default when the key is absent. Each put, remove and clear runs as a
 * single suspending edit. All instances share the one store held in the companion object.
 */
package com.ralmelio.douyinweight.common.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.*
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.ralmelio.douyinweight.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreManager : IDataStore {

    companion object {
        /**
         * The preferencesDataStore delegate creates one DataStore for the file name "AppData", so
         * every access through this property returns that same store.
         */
        private val App.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "AppData"
        )

        /**
         * Resolved once, the first time the companion object is used, so App.instance must already
         * be set before any DataStoreManager method runs; from then on every instance reads and
         * writes this one store.
         */
        private val dataStore = App.instance.dataStore
    }

    /**
     * Removes every key of every type in one edit, after which each getter returns its default
     * value.
     */
    override suspend fun clearData() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * Uses first() to read the current snapshot once rather than keep watching for changes.
     */
    override suspend fun getBoolean(
        key: String,
        defaultValue: Boolean
    ): Boolean {
        // A missing key yields the default. For example, getBoolean("x", true) on an empty store
        // returns true.
        return dataStore.data.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    /**
     * Looks the name up with doublePreferencesKey, so it pairs with putDouble under the same key
     * name.
     */
    override suspend fun getDouble(
        key: String,
        defaultValue: Double
    ): Double {
        return dataStore.data.map { preferences ->
            preferences[doublePreferencesKey(key)] ?: defaultValue
        }.first()
    }

    override suspend fun getFloat(
        key: String,
        defaultValue: Float
    ): Float {
        return dataStore.data.map { preferences ->
            preferences[floatPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    override suspend fun getInt(
        key: String,
        defaultValue: Int
    ): Int {
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    override suspend fun getLong(
        key: String,
        defaultValue: Long
    ): Long {
        return dataStore.data.map { preferences ->
            preferences[longPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    override suspend fun getString(
        key: String,
        defaultValue: String
    ): String {
        return dataStore.data.map { preferences ->
            preferences[stringPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    /**
     * edit suspends until the change is written, and it replaces any earlier value stored under
     * this key.
     */
    override suspend fun putBoolean(
        key: String,
        value: Boolean
    ) {
        dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    override suspend fun putDouble(
        key: String,
        value: Double
    ) {
        dataStore.edit { preferences ->
            preferences[doublePreferencesKey(key)] = value
        }
    }

    override suspend fun putFloat(
        key: String,
        value: Float
    ) {
        dataStore.edit { preferences ->
            preferences[floatPreferencesKey(key)] = value
        }
    }

    override suspend fun putInt(
        key: String,
        value: Int
    ) {
        dataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }
    }

    override suspend fun putLong(
        key: String,
        value: Long
    ) {
        dataStore.edit { preferences ->
            preferences[longPreferencesKey(key)] = value
        }
    }

    override suspend fun putString(
        key: String,
        value: String
    ) {
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Removing a key that is not stored leaves the preferences unchanged, so later reads return
     * the caller's default.
     */
    override suspend fun removeBoolean(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(booleanPreferencesKey(key))
        }
    }

    override suspend fun removeDouble(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(doublePreferencesKey(key))
        }
    }

    override suspend fun removeFloat(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(floatPreferencesKey(key))
        }
    }

    override suspend fun removeInt(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(intPreferencesKey(key))
        }
    }

    override suspend fun removeLong(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(longPreferencesKey(key))
        }
    }

    /**
     * Uses stringPreferencesKey, matching the key that putString writes under the same name.
     */
    override suspend fun removeString(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(stringPreferencesKey(key))
        }
    }
}
