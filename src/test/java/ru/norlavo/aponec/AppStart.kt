package ru.norlavo.aponec

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.norlavo.aponec.ui.activity.MainActivity
import ru.norlavo.aponec.ui.dialog.FirstOpenDialog

/**
 * The start: opens the app from the launcher against the shop stand-in on this machine and
 * prints the screens it passes and the texts of the main screen. Run it with the README's start
 * command; it is no test and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = AppRun.startServer()
        println("Shop stand-in: " + server.url())
        val splash = AppRun.launchSplash()
        println("Screen: " + splash.get().javaClass.simpleName)
        val main = AppRun.open<MainActivity>(AppRun.nextStarted())
        AppRun.idleUntil { main.get().supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        println("Screen: " + main.get().javaClass.simpleName)
        val binding = main.get().binding
        println("Main screen:")
        AppRun.texts(binding.container).forEach { println("  " + it) }
        println("Menu:")
        AppRun.texts(binding.layoutMenu!!.root).forEach { println("  " + it) }
        val dialog = main.get().supportFragmentManager.findFragmentByTag(FirstOpenDialog.TAG) as FirstOpenDialog?
        if (dialog != null) {
            println("Dialog:")
            AppRun.texts(dialog.dialog.window!!.decorView).forEach { println("  " + it) }
        }
        server.stop()
    }
}
