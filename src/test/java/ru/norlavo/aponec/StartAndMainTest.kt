/*
 * Drives the app's screens on Robolectric against a local ShopServer, started before each test and
 * stopped after it. AppRun launches the splash and main activities, returns the next started
 * intent, and idles the main looper until a condition holds. The private helpers click views, find
 * buttons by their text, step the drawer's slide and check sign-up intents and menu highlighting.
 * The tests check that the splash loads the catalog and texts into the store and preferences with
 * cache lifetimes, and that a missing server gives a toast. They also cover shortcuts, drawer
 * items, back presses, the first-launch dialog and the drawer's phone and site links.
 */
package ru.norlavo.aponec

import a.evtuh.corelin.ui.widgets.indicator.LoopingCirclePageIndicator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.norlavo.aponec.ui.activity.FragmentActivity
import ru.norlavo.aponec.ui.activity.MainActivity
import ru.norlavo.aponec.ui.dialog.FirstOpenDialog
import ru.norlavo.aponec.ui.fragment.AboutCafeFragment
import ru.norlavo.aponec.ui.fragment.AboutDeliveryFragment
import ru.norlavo.aponec.ui.fragment.CategoriesFragment
import ru.norlavo.aponec.ui.fragment.MainFragment
import ru.norlavo.aponec.ui.fragment.SignUpFragment
import shop.ShopServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartAndMainTest {

    /**
     * Assigned in setUp before each test.
     */
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppRun.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun splashLoadsCatalogThroughCacheAndOpensMain() {
        val splash = AppRun.launchSplash()
        // The splash hands over to MainActivity with fragment_id 10 and finishes itself.
        val main = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(10, main.getIntExtra("fragment_id", 0))
        assertTrue(splash.get().isFinishing)

        val db = Registry.registry().provideDb()
        assertEquals("Пицца", db.getCategory(10)!!.pagetitle)
        // Categories 10 to 15 and products 101 to 109 must all be in the store after the splash.
        assertTrue((10L..15L).all { db.getCategory(it) != null } && (101L..109L).all { db.getProduct(it) != null })
        assertEquals("Пицца «Маргарита»", db.getProduct(101)!!.pagetitle)
        assertEquals(listOf("Вторая пицца за полцены", "Десерт в подарок на день рождения", "Бонусы за регистрацию в приложении"),
                db.getActions().map { it.pagetitle })
        assertEquals(500, db.getFirstCafeMinPrice())
        assertEquals("60 минут", db.getFirstDelivery()!!.longtitle)

        val prefs = Registry.registry().providePreference()
        // These texts arrive after the main screen has already started, so the test idles until
        // both are filled.
        AppRun.idleUntil { prefs.orderAcceptText != "" && prefs.registerText != "" }
        assertTrue(prefs.registerText!!.startsWith("Зарегистрируйтесь по номеру телефона"))
        assertTrue(prefs.getUserBonusesText()!!.startsWith("За регистрацию вы получаете"))
        assertTrue(prefs.orderAcceptText!!.startsWith("Спасибо! Ваш заказ принят."))
        assertEquals("+79000000000", prefs.orderAcceptPhone)
        assertEquals("+79000000000", prefs.getSupportPhone())

        // Opening the app again within the cache time reads the catalog from the cache; the
        // order-accept info is not cached, so its second request marks the text request's turn.
        AppRun.launchSplash()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        // Once the order-accept info has been asked for twice, the text request's turn has passed;
        // each cached endpoint must still show exactly one hit.
        AppRun.idleUntil { server.hits("json-zakazprinyat.html") == 2 }
        val cached = listOf("json-textinfo.html", "json-category.html", "json-items.html", "json-akcia.html", "json-kafe.html", "json-dostavka.html")
        assertEquals(cached.map { 1 }, cached.map { server.hits(it) })

        // Actions are kept for ten minutes only, the rest for an hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        // After ten simulated minutes, a third launch fetches actions again, while categories
        // still come from the cache.
        AppRun.launchSplash()
        AppRun.nextStarted()
        assertEquals(2, server.hits("json-akcia.html"))
        assertEquals(1, server.hits("json-category.html"))
    }

    @Test
    fun splashWithoutServerShowsToastAndFinishes() {
        // Stopped before the splash starts, so its requests fail.
        server.stop()
        val splash = AppRun.launchSplash()
        AppRun.idleUntil { splash.get().isFinishing }
        assertEquals("Проверьте интернет соединение и попробуйте снова", ShadowToast.getTextOfLatestToast())
        // No activity is started after the failure.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun mainScreenShortcutsDrawerAndBack() {
        val first = AppRun.launchMain().get()
        val page = first.supportFragmentManager.findFragmentById(R.id.container)!!.view!!
        val actions = Registry.registry().provideDb().getActions().size
        assertEquals(3, actions)
        // The pager indicator shows one page per stored action.
        assertEquals(actions, page.findViewById<LoopingCirclePageIndicator>(R.id.indicator).getPageCount())
        assertTrue(AppRun.texts(page).contains("Вторая пицца за полцены"))

        click(button(page, R.string.title_bonuses))
        // A guest tapping bonuses is sent to sign-up with return code 20 instead of the bonus
        // screen.
        assertSignUp(shadowOf(app).nextStartedActivity, 20)
        // Each other shortcut replaces the main screen with the one its code names.
        val shortcuts = listOf(R.string.title_about_delivery to AboutDeliveryFragment::class.java,
                R.string.title_about_cafe to AboutCafeFragment::class.java, R.string.title_category to CategoriesFragment::class.java)
        var main = first
        for ((text, expected) in shortcuts) {
            click(button(page, text))
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            // Each shortcut starts a new MainActivity, so the test opens that intent itself and
            // checks the next shortcut on the main screen's first page.
            main = AppRun.open<MainActivity>(intent).get()
            assertEquals(expected, screen(main))
        }
        // Once a shortcut has opened another screen, the first main activity is finishing.
        assertTrue(first.isFinishing)
        // The drawer highlights the item matching the screen shown last, the categories.
        assertHighlighted(main, R.id.m_category)

        val items = listOf(R.id.m_about_delivery to AboutDeliveryFragment::class.java, R.id.m_about_cafe to AboutCafeFragment::class.java,
                R.id.m_category to CategoriesFragment::class.java, R.id.m_main to MainFragment::class.java)
        for ((item, expected) in items) {
            openDrawer(main)
            click(main.findViewById(item))
            // Drawer items swap the fragment within the same activity instead of starting a new
            // one.
            assertEquals(expected, screen(main))
            assertHighlighted(main, item)
            settleDrawer(main)
            assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        }
        // Bonuses, order history and profile need an account, so a guest gets sign-up with return
        // codes 20, 70 and 130 while the main screen stays.
        for ((item, code) in listOf(R.id.m_bonuses to 20, R.id.m_order_history to 70, R.id.m_profile to 130)) {
            click(main.findViewById(item))
            assertSignUp(shadowOf(app).nextStartedActivity, code)
            assertEquals(MainFragment::class.java, screen(main))
        }

        val exitHint = main.getString(R.string.press_more_to_exit)
        openDrawer(main)
        // With the drawer open, back only closes it and shows no exit hint.
        main.onBackPressed()
        settleDrawer(main)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertNull(AppRun.snackText(main))
        main.onBackPressed()
        idle()
        assertEquals(exitHint, AppRun.snackText(main))
        assertFalse(main.isFinishing)
        // After two seconds one press only shows the hint again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001))
        main.onBackPressed()
        idle()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun firstLaunchDialogShowsOnceAndOpensSignUp() {
        val main = AppRun.launchMain().get()
        val dialog = main.supportFragmentManager.findFragmentByTag(FirstOpenDialog.TAG) as FirstOpenDialog
        assertTrue(dialog.dialog.isShowing)
        click(button(dialog.dialog.window!!.decorView, R.string.first_order_button))
        val signUp = AppRun.nextStarted()
        // The dialog's button asks sign-up to return to 110, the sign-up code itself.
        assertSignUp(signUp, 110)
        assertNull(main.supportFragmentManager.findFragmentByTag(FirstOpenDialog.TAG))
        assertEquals(SignUpFragment::class.java, screen(AppRun.open<FragmentActivity>(signUp).get()))

        val again = AppRun.launchMain().get()
        // A second launch shows no dialog.
        assertNull(again.supportFragmentManager.findFragmentByTag(FirstOpenDialog.TAG))
    }

    @Test
    fun drawerPhoneDialsAfterConfirmAndDeveloperOpensSite() {
        val main = AppRun.launchMain().get()
        val phone = main.findViewById<TextView>(R.id.tv_phone)
        assertEquals("+79000000000", phone.text.toString())
        click(phone)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppRun.texts(confirm.window!!.decorView).contains(main.getString(R.string.call_confirm, "+79000000000")))
        // Tapping the phone only asks for confirmation; nothing is dialed yet.
        assertNull(shadowOf(app).nextStartedActivity)
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+79000000000", dial.data.toString())

        click(main.findViewById(R.id.tv_developer))
        val site = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("http://" + main.getString(R.string.developer_site), site.data.toString())
    }

    /**
     * The !! makes the test fail when the container holds no fragment.
     */
    private fun screen(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after the click runs whatever the click posted before the test checks the result.
     */
    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun button(root: View, text: Int): Button {
        val found = ArrayList<View>()
        // findViewsWithText matches any view that contains the text, ignoring case, so the next
        // line keeps only buttons whose text matches exactly. single fails unless exactly one is
        // left.
        root.findViewsWithText(found, app.getString(text), View.FIND_VIEWS_WITH_TEXT)
        return found.filterIsInstance<Button>().single { it.text == app.getString(text) }
    }

    /** Taps the toolbar's menu icon. */
    private fun openDrawer(main: MainActivity) {
        val toolbar = main.binding.toolbar
        // The toolbar's only ImageButton is taken as the menu icon; single fails if there is none
        // or more than one.
        click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        settleDrawer(main)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would step it. */
    private fun settleDrawer(main: MainActivity) {
        // Twenty steps of 50 ms give the slide a second, and each computeScroll moves the drawer
        // on by the time elapsed.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            main.binding.drawerLayout.computeScroll()
        }
    }

    private fun assertSignUp(intent: Intent, returnCode: Int) {
        assertEquals(FragmentActivity::class.java.name, intent.component!!.className)
        // Every sign-up intent targets FragmentActivity with fragment_id 110; only the return code
        // in the argument bundle differs.
        assertEquals(110, intent.getIntExtra("fragment_id", 0))
        assertEquals(returnCode, intent.getBundleExtra("fragment_argument")!!.getInt("fragment_id_for_returning"))
    }

    /** The chosen item is bold and black, every other one normal and grey. */
    private fun assertHighlighted(main: MainActivity, chosen: Int) {
        val menu = main.binding.layoutMenu!!.llMenu
        // Every child of the menu layout is cast to TextView, so a child of any other type fails
        // the test.
        for (item in (0 until menu.childCount).map { menu.getChildAt(it) as TextView }) {
            val on = item.id == chosen
            assertEquals(item.text.toString(), if (on) Typeface.BOLD else Typeface.NORMAL, item.typeface.style)
            assertEquals(item.text.toString(), ContextCompat.getColor(main, if (on) R.color.black else R.color.black_no_active), item.currentTextColor)
        }
    }
}
