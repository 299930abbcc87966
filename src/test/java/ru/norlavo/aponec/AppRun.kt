package ru.norlavo.aponec

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.norlavo.aponec.ui.activity.FragmentActivity
import ru.norlavo.aponec.ui.activity.MainActivity
import ru.norlavo.aponec.ui.activity.SplashScreenActivity
import shop.ShopServer

/**
 * The host's part of a run: the shop stand-in on this machine, the launcher intent, the main
 * looper and the screens the app opens.
 */
object AppRun {

    fun startServer(): ShopServer {
        val server = ShopServer.start()
        System.setProperty(Registry.SERVER_URL_PROPERTY, server.url())
        return server
    }

    /**
     * Runs the main looper until the condition holds; network calls answer on other threads.
     */
    fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
    }

    /**
     * Fires the launcher intent, as a user opening the app.
     */
    fun launchSplash(): ActivityController<SplashScreenActivity> {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup()
    }

    /**
     * Waits for the next activity the app starts and returns its intent.
     */
    fun nextStarted(timeoutMs: Long = 10000): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        idleUntil(timeoutMs) { intent = app.nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * Creates and shows the activity an intent names.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Opens the app from the launcher and stays until the main screen shows its first fragment.
     */
    fun launchMain(): ActivityController<MainActivity> {
        launchSplash()
        val main = open<MainActivity>(nextStarted())
        idleUntil { main.get().supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return main
    }

    /**
     * Signs up on the sign-up screen as a user would: types the number, asks for a code, types the
     * code from the server's SMS and taps next. The caller waits for where the app goes after.
     */
    fun signUp(activity: FragmentActivity, server: ShopServer) {
        activity.findViewById<EditText>(R.id.et_phone).setText("+7 900 123-45-67")
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.sign_up_get_code), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        idleUntil { server.lastSms("79001234567") != null && activity.findViewById<View>(R.id.et_code) != null }
        activity.findViewById<EditText>(R.id.et_code).setText(server.lastSms("79001234567")!!.takeLast(4))
        activity.binding.toolbar.menu.performIdentifierAction(R.id.m_action_next, 0)
    }

    /**
     * The text of the snackbar an activity shows, or null.
     */
    fun snackText(activity: Activity): String? =
        activity.findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text?.toString()

    /**
     * The texts of the TextViews under a view, in layout order, leaving out hidden children.
     */
    fun texts(view: View): List<String> {
        if (view is TextView) return if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString())
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).map { view.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.flatMap { texts(it) }
    }
}
