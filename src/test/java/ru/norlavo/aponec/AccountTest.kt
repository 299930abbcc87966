/*
 * Runs the sign-up and account screens under Robolectric against a ShopServer started before and
 * stopped after each test. Signed-out tests tap a drawer item, follow the FragmentActivity it
 * starts, type a number and wait for the server to record an SMS. Signed-in tests sign up first
 * through AppRun and then drive MainActivity. Server replies arrive asynchronously, so checks wait
 * in AppRun.idleUntil, and taps drain the main looper. The last helper builds a raw SMS PDU, so
 * the server's code can be broadcast the way the platform delivers texts.
 */
package ru.norlavo.aponec

import a.evtuh.corelin.mappers.DateMapper
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.onesignal.OneSignal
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
import ru.norlavo.aponec.db.PreferenceProvider
import ru.norlavo.aponec.mappers.RequestMapper
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.ui.activity.FragmentActivity
import ru.norlavo.aponec.ui.activity.MainActivity
import ru.norlavo.aponec.ui.fragment.ReceiveCodeFragment
import shop.ShopServer
import java.io.ByteArrayOutputStream

/**
 * Sign-up by SMS code, and the screens of a signed-in user: bonuses, history and profile.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = Registry.registry().providePreference()

    @Before
    fun setUp() {
        server = AppRun.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun signUpKeepsPrefixChecksPhoneAndRequestsCode() {
        val activity = openSignUp(R.id.m_profile)
        val phone = activity.findViewById<EditText>(R.id.et_phone)
        assertEquals("+7", phone.text.toString())
        // Deleting the first character of "+7" leaves the field unchanged: the prefix cannot be
        // removed.
        phone.text.delete(0, 1)
        assertEquals("+7", phone.text.toString())

        // With only the prefix in the field, the number is rejected before any request, so the
        // server records no SMS.
        click(activity, R.string.sign_up_get_code)
        assertEquals(app.getString(R.string.error_incorrect_phone), AppRun.snackText(activity))
        assertNull(server.lastSms(PHONE))

        val typed = requestCode(activity)
        // The ten appended digits come back formatted with spaces and a dash after the kept
        // prefix.
        assertEquals("+7 900 123-45-67", typed)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ReceiveCodeFragment)
        assertTrue(AppRun.texts(activity.binding.container).contains(typed))
    }

    @Test
    fun codeScreenChecksCodeResendsAndTakesCodeFromSms() {
        val activity = openSignUp(R.id.m_order_history)
        val typed = requestCode(activity)
        val code = activity.findViewById<EditText>(R.id.et_code)

        menuItem(activity.binding.toolbar, R.id.m_action_next)
        assertEquals(app.getString(R.string.error_enter_code_from_sms), AppRun.snackText(activity))
        code.setText("0000")
        menuItem(activity.binding.toolbar, R.id.m_action_next)
        // The wrong code reaches the server and is refused, and the token stays unset.
        AppRun.idleUntil { AppRun.snackText(activity) == app.getString(R.string.error_authorize) }
        assertEquals("", prefs.userToken)

        // The countdown runs on real time: move the send time back so the minute is over.
        prefs.lastSmsCodeSent -= 60 * 1000
        val resend = activity.findViewById<View>(R.id.btn_get_sms)
        AppRun.idleUntil { resend.visibility == View.VISIBLE }
        val requests = server.hits("json-register.html")
        val before = System.currentTimeMillis()
        resend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.confirm_resend_sms, typed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for exactly one more register request, and for the button to hide again as the new
        // countdown starts.
        AppRun.idleUntil { server.hits("json-register.html") == requests + 1 && resend.visibility == View.GONE }
        assertTrue(prefs.lastSmsCodeSent >= before)
        val shown = AppRun.texts(activity.binding.container)
        // Accepts 55 to 60 seconds left, because the countdown may tick a few times before the
        // texts are read.
        assertTrue(shown.toString(), (55..60).any { shown.contains(app.getString(R.string.receive_code_wait_seconds, it)) })

        // The code is the last word of the server's message. The broadcast puts another word in
        // front, so the receiver must pick out the last one.
        val sms = server.lastSms(PHONE).substringAfterLast(' ')
        // SMS_RECEIVED carries the message as pdus plus its format, which is what the platform's
        // message parser reads.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(smsDeliverPdu("Kod $sms")))
                .putExtra("format", "3gpp"))
        // No further tap is made: the code arriving by SMS alone completes sign-in and starts the
        // main screen.
        val main = AppRun.nextStarted()
        assertEquals(sms, code.text.toString())
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(70, main.getIntExtra("fragment_id", 0))
        assertEquals(PHONE, prefs.userPhone)
        assertEquals(32, prefs.userToken.length)
    }

    @Test
    fun bonusesShowStoredTextAndServerBalance() {
        val main = signIn(R.id.m_bonuses).get()
        val description = "За регистрацию вы получаете приветственные бонусы. Оплачивайте ими заказы: 1 бонус = 1 рубль."
        assertEquals(description, prefs.getUserBonusesText())
        // The server's balance, 200, and the stored description are the first two texts in the
        // container, in that order.
        AppRun.idleUntil { AppRun.texts(main.binding.container).take(2) == listOf("200", description) }
    }

    @Test
    fun historyListsOrdersFromServer() {
        val main = signIn(R.id.m_bonuses).get()
        val product = Registry.registry().provideDb().getProduct(101)
        // One unit of product 101 is in the cart, so the order posted straight through Tasks is
        // expected to cost that product's tv_price.
        Registry.registry().provideDb().addProductToCart(product)
        val order = RequestMapper.createOrderPost(address = "ул. Ленина, 1", name = "Иван", phone = "+" + PHONE)
        assertTrue(Tasks.postOrderSubscribe(order).blockingFirst().isSuccess)

        main.findViewById<View>(R.id.m_order_history).performClick()
        // Opening the history screen stores the server's orders; the row shows the stored date,
        // formatted, and then the price.
        AppRun.idleUntil { Registry.registry().provideDb().getHistories().size == 1 }
        val date = DateMapper.dateToDateName(Registry.registry().provideDb().getHistories()[0].date)
        val row = listOf(date, app.getString(R.string.price_rouble, product.tv_price))
        AppRun.idleUntil { AppRun.texts(main.binding.container).take(2) == row }
    }

    @Test
    fun profileShowsServerDataSavesOnStopAndLogsOut() {
        val controller = signIn(R.id.m_profile)
        val main = controller.get()
        // Waits until USER_NAME is stored, so the fields hold the server's profile before they are
        // edited.
        AppRun.idleUntil { prefs.mPreferences.contains(PreferenceProvider.USER_NAME) }
        val name = main.findViewById<EditText>(R.id.et_name)
        val discount = main.findViewById<EditText>(R.id.et_discont)
        val push = main.findViewById<SwitchCompat>(R.id.sc_is_push_enabled)
        // The field shows the phone formatted; stripping every non-digit leaves the bare number to
        // compare with PHONE.
        assertEquals(PHONE, main.findViewById<EditText>(R.id.et_phone).text.replace(Regex("\\D"), ""))

        name.setText("Иван")
        discount.setText("12345")
        push.performClick()
        // Pausing and stopping the activity is what saves the profile and applies the push switch
        // to the OneSignal subscription.
        controller.pause().stop()
        assertEquals(push.isChecked, OneSignal.getPermissionSubscriptionState().subscriptionStatus.subscribed)
        AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "Профиль сохранён" }
        val api = Registry.registry().provideApiService()
        // Reads the profile back through the API to show that the edits reached the server.
        val saved = api.getProfile("view", PHONE, prefs.userToken).blockingFirst()
        assertEquals(listOf("Иван", "12345"), listOf(saved.name, saved.discount))

        // Changed elsewhere: back on the screen it shows the server's values.
        api.updateProfile(RequestMapper.createUpdateProfilePost("Пётр", "777")).blockingFirst()
        controller.restart().resume()
        AppRun.idleUntil { name.text.toString() == "Пётр" && discount.text.toString() == "777" }

        menuItem(main.binding.toolbar, R.id.m_action_logout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.exit_dialog_text), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = AppRun.nextStarted()
        assertEquals("", prefs.userToken)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // After logout the token is cleared, and MainActivity starts with fragment_id 10 instead
        // of the 70 seen after sign-in.
        assertEquals(10, next.getIntExtra("fragment_id", 0))
    }

    /** Taps a drawer item while signed out and opens the sign-up screen it starts. */
    private fun openSignUp(menuItem: Int): FragmentActivity {
        AppRun.launchMain().get().findViewById<View>(menuItem).performClick()
        // The started intent is taken from the application and opened as a FragmentActivity the
        // test can drive.
        return AppRun.open<FragmentActivity>(AppRun.nextStarted()).get()
    }

    /**
     * Types the number, asks for a code and waits for the server's SMS and the code screen;
     * returns the number as the field shows it.
     */
    private fun requestCode(activity: FragmentActivity): String {
        val phone = activity.findViewById<EditText>(R.id.et_phone)
        phone.append("9001234567")
        val typed = phone.text.toString()
        click(activity, R.string.sign_up_get_code)
        AppRun.idleUntil {
            server.lastSms(PHONE) != null && activity.findViewById<View>(R.id.et_code) != null
        }
        return typed
    }

    /** Signs up through a drawer item and returns the main screen the app opens afterwards. */
    private fun signIn(menuItem: Int): ActivityController<MainActivity> {
        AppRun.signUp(openSignUp(menuItem), server)
        val main = AppRun.open<MainActivity>(AppRun.nextStarted())
        // Waits until the fragment in the container has created its view, so callers can look its
        // views up at once.
        AppRun.idleUntil { main.get().supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return main
    }

    private fun click(activity: FragmentActivity, textId: Int) {
        val found = ArrayList<View>()
        activity.binding.container.findViewsWithText(found, app.getString(textId), View.FIND_VIEWS_WITH_TEXT)
        // single() fails the test if the text matches no view or more than one.
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun menuItem(toolbar: Toolbar, itemId: Int) {
        // Performs the toolbar item's action as a tap would, then drains the main looper so its
        // work has run.
        toolbar.menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit default alphabet) carrying text made of ASCII letters, digits and spaces. */
    private fun smsDeliverPdu(text: String): ByteArray {
        val pdu = ByteArrayOutputStream()
        // SMSC length, first octet, sender "900" (3 digits, unknown type, swapped semi-octets), PID, DCS.
        pdu.write(byteArrayOf(0x00, 0x04, 0x03, 0x81.toByte(), 0x09, 0xF0.toByte(), 0x00, 0x00))
        // 2025-01-15 12:00:00, zone 0.
        pdu.write(byteArrayOf(0x52, 0x10, 0x51, 0x21, 0x00, 0x00, 0x00))
        // The user-data length counts 7-bit characters, not octets. ASCII letters, digits and the
        // space have the same codes in the GSM default alphabet.
        pdu.write(text.length)
        var bits = 0
        var acc = 0
        for (c in text) {
            // Packs each 7-bit character right after the previous one. For "Ko", K (0x4B) fills
            // bits 0 to 6; o (0x6F) is shifted left by 7, giving 0x37CB. So 0xCB is written and
            // 0x37 is carried with 6 bits.
            acc = acc or (c.code shl bits)
            bits += 7
            while (bits >= 8) {
                pdu.write(acc and 0xFF)
                acc = acc ushr 8
                bits -= 8
            }
        }
        // The leftover bits, fewer than 8, become the final octet.
        if (bits > 0) pdu.write(acc)
        return pdu.toByteArray()
    }

    companion object {
        /**
         * Digits only: the profile check strips formatting to match it, and the order post adds
         * the plus itself.
         */
        const val PHONE = "79001234567"
    }
}
