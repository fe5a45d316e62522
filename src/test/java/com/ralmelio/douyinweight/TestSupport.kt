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
