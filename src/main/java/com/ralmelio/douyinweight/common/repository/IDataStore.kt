/*
 * Suspending key-value store contract with put, get and remove for each primitive type, plus a
 * single clearData. Getters take a defaultValue that falls back to zero, false or an empty string.
 */
package com.ralmelio.douyinweight.common.repository

interface IDataStore {

    suspend fun putInt(key: String, value: Int)

    suspend fun putBoolean(key: String, value: Boolean)

    suspend fun putString(key: String, value: String)

    suspend fun putLong(key: String, value: Long)

    suspend fun putFloat(key: String, value: Float)

    suspend fun putDouble(key: String, value: Double)

    /**
     * Kotlin overrides cannot redeclare defaults, so calls through this interface always use these
     * default values.
     */
    suspend fun getInt(key: String, defaultValue: Int = 0): Int

    suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    suspend fun getLong(key: String, defaultValue: Long = 0): Long

    suspend fun getString(key: String, defaultValue: String = ""): String

    suspend fun getFloat(key: String, defaultValue: Float = 0f): Float

    suspend fun getDouble(key: String, defaultValue: Double = 0.0): Double

    suspend fun removeInt(key: String)

    suspend fun removeBoolean(key: String)

    suspend fun removeString(key: String)

    suspend fun removeLong(key: String)

    suspend fun removeFloat(key: String)

    suspend fun removeDouble(key: String)

    suspend fun clearData()
}
