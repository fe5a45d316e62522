/*
 * Keeps the running Application in a static field, set once onCreate runs.
 */
package com.ralmelio.douyinweight

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {

        lateinit var instance: App

    }

}
