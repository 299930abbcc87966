/*
 * Drives the cart, ordering and order-accepted screens end to end under Robolectric, against a
 * local shop server that is started before each test and stopped after it. Each test opens the
 * main screen, puts products in the cart through the app's database, and taps through the UI by
 * visible text. It then checks the screens' texts, the intents the app starts, the toasts and
 * snackbars, and the requests the server saw. Signing in goes through the real sign-up screen with
 * the SMS code the server records, which grants the 200 welcome bonuses that the tests spend.
 */
package ru.norlavo.aponec

import a.evtuh.corelin.mappers.DateMapper
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.norlavo.aponec.ui.activity.FragmentActivity
import ru.norlavo.aponec.ui.activity.MainActivity
import shop.ShopServer
import java.time.Duration
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class CartOrderTest {

    /**
     * Assigned anew in setUp, so every test has its own server; tearDown stops it.
     */
    private lateinit var server: ShopServer
    /**
     * These are getters, not stored values: each access asks the application or the registry
     * again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = Registry.registry().provideDb()
    private val prefs get() = Registry.registry().providePreference()
    /**
     * Read from resources so that the assertions match the shown line; tap() finds the line by
     * exactly this text.
     */
    private val signLine get() = app.getString(R.string.sign_in_to_get_bonuses)

    @Before
    fun setUp() {
        // Must run before any screen launches, because AppRun.startServer sets the system property
        // that holds the server address.
        server = AppRun.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun cartChangesCountsSpendsBonusesAndOpensOrdering() {
        // Product 105 alone gives one row at 150 ₽, so the sum and the total are both 150. Signed
        // out, the cart shows the sign-in line where the bonus field would be.
        val cart = openCart(105)
        val activity = cart.get()
        assertEquals(listOf("Капучино", "150 ₽", "1", "Сумма заказа", "150 ₽", signLine, "Итого", "150 ₽", "Оформить заказ"),
                AppRun.texts(content(activity)))
        tap(activity, "Оформить заказ")
        // 150 ₽ is under the 500 ₽ minimum, so ordering is refused with a toast and no screen
        // starts.
        assertEquals(app.getString(R.string.error_min_price, 500), ShadowToast.getTextOfLatestToast())

        signInFromCart(cart)
        val spend = activity.findViewById<EditText>(R.id.et_spend_bonuses)
        // The field refuses more than the order sum: 160 exceeds 150 even with 200 bonuses
        // available, so the text stays empty. 150 then fits and brings the total to 0 ₽.
        spend.text.append("160")
        assertEquals("", spend.text.toString())
        spend.text.append("150")
        idle()
        assertEquals(listOf("Капучино", "150 ₽", "1", "Сумма заказа", "150 ₽", "Доступно 200 бонусов", "150", "Итого", "0 ₽", "Оформить заказ"),
                AppRun.texts(content(activity)))

        // One cup plus four added less one removed leaves 4 cups: 4 × 150 = 600 ₽.
        repeat(4) { tapRow(activity, R.id.iv_add) }
        tapRow(activity, R.id.iv_remove)
        // Without clearing, appending would extend the old 150.
        spend.setText("")
        // Here the balance is the limit: 250 fits the 600 ₽ sum but exceeds 200 bonuses, so it is
        // dropped. 200 then gives 600 − 200 = 400 ₽.
        spend.text.append("250")
        assertEquals("", spend.text.toString())
        spend.text.append("200")
        idle()
        assertEquals(listOf("Капучино", "150 ₽", "4", "Сумма заказа", "600 ₽", "Доступно 200 бонусов", "200", "Итого", "400 ₽", "Оформить заказ"),
                AppRun.texts(content(activity)))

        // 600 ₽ passes the minimum, so the ordering screen starts and receives the spent bonuses
        // in its fragment argument.
        tap(activity, "Оформить заказ")
        val ordering = AppRun.nextStarted()
        assertEquals(FragmentActivity::class.java.name, ordering.component!!.className)
        assertEquals(60, ordering.getIntExtra("fragment_id", 0))
        assertEquals(200, ordering.getBundleExtra("fragment_argument")!!.getInt("bonuses_for_spending"))

        // The clear item empties both the database and the shown list.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.m_action_clear, 0)
        idle()
        assertTrue(db.cartProducts.isEmpty())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_list).childCount)
        tap(activity, "Оформить заказ")
        // An empty cart is reported by a snackbar, and no screen starts.
        assertEquals(app.getString(R.string.error_cart_empty), AppRun.snackText(activity))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun orderingChecksFieldsPicksTimeAndPostsOrder() {
        storeContacts()
        // The same id added twice gives one row with a count of 2.
        val cart = openCart(101, 101)
        signInFromCart(cart)
        // Spends 100 of the 200 welcome bonuses; the accepted order later leaves a balance of 100.
        cart.get().findViewById<EditText>(R.id.et_spend_bonuses).text.append("100")
        val ordering = order(cart.get())
        assertEquals(listOf("Анна", "+7 900 123-45-67", "anna@example.com", "ул. Садовая, 5"),
                listOf(R.id.et_name, R.id.et_phone, R.id.et_email, R.id.et_address).map { ordering.findViewById<EditText>(it).text.toString() })

        val invalid = listOf(
                Triple(R.id.et_name, "", R.string.error_incorrect_name),
                Triple(R.id.et_phone, "телефон", R.string.error_incorrect_phone),
                Triple(R.id.et_email, "anna@", R.string.error_incorrect_email),
                Triple(R.id.et_address, " ", R.string.error_incorrect_address))
        // Each pass breaks one field, expects that field's own snackbar error, then restores the
        // kept value, so only one field is wrong at a time.
        for ((id, value, error) in invalid) {
            val field = ordering.findViewById<EditText>(id)
            val kept = field.text.toString()
            field.setText(value)
            tap(ordering, "Подтвердить заказ")
            assertEquals(app.getString(error), AppRun.snackText(ordering))
            field.setText(kept)
            // Lets the snackbar time out and leave before the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
        // None of the refused taps reached the server's order endpoint.
        assertEquals(0, server.hits("json-order.html"))

        // A name typed before picking the time stays, and the time reaches the order.
        ordering.findViewById<EditText>(R.id.et_name).setText("Мария")
        // The pre-order field opens a date picker, and its positive button opens a time picker.
        // Idling between the steps lets each dialog appear before it is cast.
        ordering.findViewById<View>(R.id.et_pre_order).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Months are zero-based here, as in the GregorianCalendar below, so both name the same
            // day.
            updateDate(2030, 0, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(13, 45)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        // Built with the same DateMapper formatter the screen uses, so the check does not depend
        // on the format.
        val time = DateMapper.dateToDateTimeName(GregorianCalendar(2030, 0, 15, 13, 45).time)
        assertEquals(time, ordering.findViewById<EditText>(R.id.et_pre_order).text.toString())
        assertEquals("Мария", ordering.findViewById<EditText>(R.id.et_name).text.toString())

        tap(ordering, "Подтвердить заказ")
        val accepted = AppRun.nextStarted()
        assertEquals(80, accepted.getIntExtra("fragment_id", 0))
        assertEquals("Мария", server.lastOrder()["order[info][name]"])
        // The chosen time is carried inside the order's message field.
        assertTrue(server.lastOrder()["order[info][message]"]!!.contains(time))

        // 900 less the 100 bonuses reaches the user's history; the balance drops to 100.
        val acceptedScreen = AppRun.open<FragmentActivity>(accepted).get()
        // The balance arrives from a network answer on another thread, so the test polls for it.
        AppRun.idleUntil { prefs.getUserBonusesCounter() == 100 }
        val toolbar = acceptedScreen.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val main = AppRun.open<MainActivity>(AppRun.nextStarted()).get()
        main.findViewById<View>(R.id.m_order_history).performClick()
        // The history loads from the server, so the test waits until the discounted sum shows.
        AppRun.idleUntil { AppRun.texts(content(main)).contains("800 ₽") }
    }

    @Test
    fun orderingServerErrorShowsToast() {
        storeContacts()
        val ordering = order(openCart(101, 102).get())
        // With the server down, the post fails: the app shows its generic error toast and stays on
        // the form.
        server.stop()
        tap(ordering, "Подтвердить заказ")
        AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_unknown) }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun acceptedScreenEmptiesCartAndOffersCallAndDelivery() {
        storeContacts()
        val ordering = order(openCart(101, 102).get())
        tap(ordering, "Подтвердить заказ")
        val accepted = AppRun.open<FragmentActivity>(AppRun.nextStarted()).get()
        // By the time the accepted screen is shown, the cart in the database is empty.
        assertTrue(db.cartProducts.isEmpty())
        val phone = "+79000000000"
        assertEquals(listOf("Спасибо! Ваш заказ принят. Оператор перезвонит вам для подтверждения.", phone, "О доставке"),
                AppRun.texts(content(accepted)))

        // Tapping the phone only opens a confirm dialog; its positive button then starts the dial
        // intent, with the number as a tel: URI.
        tap(accepted, phone)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.call_confirm, phone), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.dataString)

        // The delivery link starts the main screen with fragment id 100, not a fragment screen.
        tap(accepted, "О доставке")
        val delivery = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, delivery.component!!.className)
        assertEquals(100, delivery.getIntExtra("fragment_id", 0))
    }

    /** Opens the main screen, puts the products in the cart and taps the toolbar's cart item. */
    private fun openCart(vararg productIds: Long): ActivityController<FragmentActivity> {
        // The products go straight into the database once the main screen is up; the cart screen
        // reads them when it opens.
        val main = AppRun.launchMain().get()
        productIds.forEach { db.addProductToCart(db.getProduct(it)) }
        // The cart item is an action view, so its view is clicked rather than the menu item.
        main.binding.toolbar.menu.findItem(R.id.m_action_cart).actionView.performClick()
        val intent = AppRun.nextStarted()
        // Checks that the started intent asks for fragment 50 before it is opened.
        assertEquals(50, intent.getIntExtra("fragment_id", 0))
        return AppRun.open(intent)
    }

    private fun order(cart: Activity): FragmentActivity {
        // The cart must already pass the minimum sum; otherwise no screen starts and nextStarted
        // times out.
        tap(cart, "Оформить заказ")
        return AppRun.open<FragmentActivity>(AppRun.nextStarted()).get()
    }

    private fun storeContacts() {
        prefs.setName("Анна")
        prefs.setPhone("+7 900 123-45-67")
        prefs.setEmail("anna@example.com")
        prefs.setAddress("ул. Садовая, 5")
    }

    /**
     * Taps the cart's sign-in line and signs in with the code the server sent; the sign-up screen
     * closes itself and the cart comes back with the welcome bonuses.
     */
    private fun signInFromCart(cart: ActivityController<FragmentActivity>) {
        tap(cart.get(), signLine)
        // The cart is paused and stopped by hand because each Robolectric controller drives only
        // its own lifecycle.
        cart.pause().stop()
        val signUp = AppRun.open<FragmentActivity>(AppRun.nextStarted()).get()
        AppRun.signUp(signUp, server)
        // Waits for the screen to close and for the bonuses to arrive, since these happen on
        // different threads.
        AppRun.idleUntil { signUp.isFinishing && prefs.getUserBonusesCounter() == 200 }
        // Restarting and resuming brings the cart back with the bonus field in place of the
        // sign-in line.
        cart.restart().resume()
        idle()
    }

    private fun tapRow(cart: Activity, buttonId: Int) {
        // Uses only the first row; the test that calls it has one product in the cart.
        cart.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(buttonId).performClick()
        idle()
    }

    private fun tap(activity: Activity, text: String) {
        // The !! fails the test right at the tap if no view shows exactly this text.
        find(activity.window.decorView, text)!!.performClick()
        idle()
    }

    /**
     * Searches depth first and checks the root first, so the first TextView in child order whose
     * whole text matches wins; partial matches don't count.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Throws if the container holds no fragment or its view is not created yet.
     */
    private fun content(activity: AppCompatActivity): View =
            activity.supportFragmentManager.findFragmentById(R.id.container)!!.view!!

    /**
     * Runs only what is already due on the main looper. Answers from network threads need
     * AppRun.idleUntil.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
