package com.ralmelio.douyinweight

import android.os.Looper
import java.net.BindException
import java.nio.file.Path
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stubs/ server once for the whole test run. */
object Stubs {
    init {
        try {
            StubServer(Path.of("stubs")).start(80, 443, Path.of("stubs/stub.jks"))
        } catch (e: BindException) {
            // already started by a test class loaded in another sandbox
        }
    }

    fun start() = Unit
}

/** Runs the main looper until the condition holds, letting background requests finish. */
fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The app info the stub server holds for a user, as the splash hands it on. */
fun appInfoJson(userid: String, change: (com.google.gson.JsonObject) -> Unit = {}): String {
    val users = com.google.gson.JsonParser.parseString(java.io.File("stubs/data/users.json").readText()).asJsonObject
    val info = users.getAsJsonObject(userid)
    change(info)
    return info.toString()
}

fun mainIntent(json: String): android.content.Intent =
    android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.ralmelio.douyinweight.activity.MainActivity::class.java)
        .putExtra("appInfoData", json)

fun storeInt(key: String, value: Int) =
    kotlinx.coroutines.runBlocking { com.ralmelio.douyinweight.common.repository.DataRepository.preferencesDataStore().putInt(key, value) }

fun readInt(key: String): Int =
    kotlinx.coroutines.runBlocking { com.ralmelio.douyinweight.common.repository.DataRepository.preferencesDataStore().getInt(key) }
