package ru.norlavo.aponec

import android.app.Application
import io.realm.Realm

/**
 * Starts Realm and creates the Registry before any screen opens.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        Registry.init(this)
    }
}
