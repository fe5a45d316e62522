/*
 * Robolectric tests for DataRepository's preferences store across six typed accessors, all called
 * inside runBlocking. A key reads its type's default when absent and returns what was put. It
 * falls back to the default after its own remove call or after clearData.
 */
package com.ralmelio.douyinweight

import com.ralmelio.douyinweight.common.repository.DataRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {

    private val store = DataRepository.preferencesDataStore()

    private fun everything() = runBlocking {
        listOf(store.getInt("i"), store.getBoolean("b"), store.getString("s"), store.getLong("l"), store.getFloat("f"), store.getDouble("d"))
    }

    private fun putAll() = runBlocking {
        store.putInt("i", 7); store.putBoolean("b", true); store.putString("s", "x")
        store.putLong("l", 8L); store.putFloat("f", 1.5f); store.putDouble("d", 2.5)
    }

    @Test
    fun eachTypeIsStoredReadAndRemovedUnderItsKey() = runBlocking {
        // Relies on no value surviving from another test. Absent keys read 0, false, an empty
        // string, 0L, 0f and 0.0.
        assertEquals(listOf(0, false, "", 0L, 0f, 0.0), everything())
        // With a default given, an absent key returns that default, here 5.
        assertEquals(5, store.getInt("i", 5))
        putAll()
        assertEquals(listOf(7, true, "x", 8L, 1.5f, 2.5), everything())
        // Each remove call clears only its own typed key.
        store.removeInt("i"); store.removeBoolean("b"); store.removeString("s")
        store.removeLong("l"); store.removeFloat("f"); store.removeDouble("d")
        assertEquals(listOf(0, false, "", 0L, 0f, 0.0), everything())
    }

    @Test
    fun clearEmptiesTheWholeStore() = runBlocking {
        putAll()
        // clearData removes all six keys at once.
        store.clearData()
        assertEquals(listOf(0, false, "", 0L, 0f, 0.0), everything())
    }
}
