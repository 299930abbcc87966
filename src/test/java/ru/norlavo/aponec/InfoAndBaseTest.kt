/*
 * Covers the info screens, the theme choice and the shared base library's helpers against a local
 * shop server. The cafe and delivery tests open their screens from the drawer, then wait for the
 * images the server serves and count its hits. The theme test changes the stored theme type
 * between two launches of the same main-screen intent. The base test calls a fragment's dialog,
 * message, picker and image helpers and a minimal adapter, and the last test checks how the
 * looping actions pager maps onto indicator pages.
 */
package ru.norlavo.aponec

import a.evtuh.corelin.ui.adapters.BaseAdapterCore
import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import a.evtuh.corelin.ui.fragment.BaseFragmentCore
import a.evtuh.corelin.ui.widgets.indicator.LoopingCirclePageIndicator
import a.evtuh.corelin.utils.loadImage
import a.evtuh.corelin.utils.loadImageCircle
import a.evtuh.corelin.utils.loadImageRounded
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import ru.norlavo.aponec.ui.adapter.ActionsPageAdapter
import ru.norlavo.aponec.ui.dialog.FirstOpenDialog
import ru.norlavo.aponec.ui.fragment.AboutCafeFragment
import ru.norlavo.aponec.ui.fragment.AboutDeliveryFragment
import ru.norlavo.aponec.ui.fragment.page.CafeImagePageFragment
import ru.norlavo.aponec.utils.getRoubleProductCart
import shop.ShopServer
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class InfoAndBaseTest {

    /**
     * Assigned in setUp before each test, so it is ready before any screen launches.
     */
    private lateinit var server: ShopServer

    @Before
    fun setUp() { server = AppRun.startServer() }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aboutCafeShowsImagesPriceAddressHoursAndText() {
        val main = AppRun.launchMain().get()
        main.binding.layoutMenu!!.mAboutCafe.performClick()
        idle()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container) as AboutCafeFragment
        val view = fragment.view!!
        // The shop's cafe has tv_img1, 3, 5 and 7 set and the others empty.
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.flViewPager).visibility)
        // Four set images give four pages, and the indicator counts four dots.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, view.findViewById<LoopingCirclePageIndicator>(R.id.indicator).getPageCount())
        val pages = fragment.childFragmentManager.fragments.filterIsInstance<CafeImagePageFragment>()
        // The page whose user-visible hint is set is the one on screen; it shows the first set
        // image.
        val visible = pages.first { it.userVisibleHint }
        assertEquals("assets/images/cafe/hall.jpg", visible.currentImagePath)
        val photo = visible.view as ImageView
        // Waits until the photo is shown, then the hit count confirms it came from this server.
        awaitServed(photo)
        assertTrue(server.hits("assets/images/cafe/hall.jpg") > 0)
        val days = listOf("Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье")
        val texts = AppRun.texts(view)
        // After the minimum-sum line and the address, each of the seven days is followed by its
        // hours, then the payment heading. Only the start of the last text, the description, is
        // checked.
        assertEquals(listOf("Минимальная сумма заказа от 500 ₽", "ул. Центральная, 1") +
                days.flatMap { listOf(it, "10:00 – 23:00") } + "Способы оплаты", texts.dropLast(1))
        assertTrue(texts.last().startsWith("Уютное кафе с домашней кухней"))
        // Exactly one ImageView lies outside the pager, and it is shown; its file is requested
        // later, hence the wait below.
        assertEquals(View.VISIBLE, find(view, ImageView::class.java).single { it.parent !is ViewPager }.visibility)
        AppRun.idleUntil { server.hits("assets/images/cafe/payment.png") > 0 }
    }

    @Test
    fun aboutDeliveryShowsTermsZonesAndOpensHistoryOrSignUp() {
        val main = AppRun.launchMain().get()
        main.binding.layoutMenu!!.mAboutDelivery.performClick()
        idle()
        val view = (main.supportFragmentManager.findFragmentById(R.id.container) as AboutDeliveryFragment).view!!
        val texts = AppRun.texts(view)
        assertEquals(listOf("60 минут", "Оплата картой", "Курьер принимает оплату картой"), texts.take(3))
        // The HTML description shows as text: its paragraphs without tags.
        assertTrue(texts[3].matches(Regex("Оплата наличными или картой курьеру.\\s+Минимальная сумма заказа — 500 руб.\\s*")))
        AppRun.idleUntil { server.hits("assets/images/delivery/cards.png") > 0 }
        // The zones are loaded into the WebView as data, and the shadow keeps the last loaded data
        // for the check.
        val zones = shadowOf(view.findViewById<WebView>(R.id.vw_delivery_zones)).lastLoadData
        assertTrue(zones.data.contains("<p><b>Зона 1</b> — центр города, доставка бесплатно.</p>"))

        // The screen's only button. Signed out, it starts the sign-up screen and passes 70 as the
        // fragment to return to.
        val button = find(view, Button::class.java).single()
        button.performClick()
        val signUp = AppRun.nextStarted()
        assertEquals(FragmentActivity::class.java.name, signUp.component!!.className)
        assertEquals(110, signUp.getIntExtra("fragment_id", 0))
        assertEquals(70, signUp.getBundleExtra("fragment_argument")!!.getInt("fragment_id_for_returning"))

        // signIn also takes the screen the app starts after sign-up, so the next nextStarted sees
        // only this button's intent.
        signIn(signUp)
        // Once signed in, the same button starts the main screen on fragment 70 directly, with
        // parent code 20.
        button.performClick()
        val history = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, history.component!!.className)
        assertEquals(70, history.getIntExtra("fragment_id", 0))
        assertEquals(20, history.getIntExtra("field_parent_activity_code", 0))
    }

    @Test
    fun storedThemeChoosesDarkOrLight() {
        val pref = Registry.registry().providePreference()
        val splash = AppRun.launchSplash().get()
        // Nothing stored reads as dark; the splash then stores MODE_NIGHT_NO (1).
        assertEquals(R.style.DarkTheme, shadowOf(splash).callGetThemeResId())
        assertEquals(1, pref.themeType)
        val intent = AppRun.nextStarted()

        // Set before the saved intent is opened; a value of 0 also reads as dark.
        pref.themeType = 0
        val dark = AppRun.open<MainActivity>(intent).get()
        assertEquals(R.style.DarkTheme, shadowOf(dark).callGetThemeResId())
        // The first-open dialog on the dark screen uses the bordered dialog background.
        val first = (dark.supportFragmentManager.findFragmentByTag(FirstOpenDialog.TAG) as DialogFragment).dialog
        assertEquals(R.drawable.dialog_border, attr(first, android.R.attr.windowBackground).resourceId)
        assertEquals(false, phoneConfirmIsLight(dark))
        // The cart price spans take the dark text colours; with type 1 they take the light ones.
        assertEquals(colors(R.color.text_dark, R.color.text_secondary_dark), priceColors())

        pref.themeType = 1
        val light = AppRun.open<MainActivity>(intent).get()
        assertEquals(R.style.LightTheme, shadowOf(light).callGetThemeResId())
        assertEquals(true, phoneConfirmIsLight(light))
        assertEquals(colors(R.color.text_light, R.color.text_secondary_light), priceColors())
    }

    @Test
    fun baseLibraryDialogsMessagesPickersImagesAndRows() {
        val main = AppRun.launchMain().get()
        // The main screen's first fragment is a BaseFragmentCore, so its helpers are called
        // directly.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container) as BaseFragmentCore<*>
        val clicks = mutableListOf<String>()
        val listener = object : OnDialogConfirmClickCallbacks {
            override fun onPositiveClick(dialogInterface: DialogInterface, i: Int) { clicks.add("positive") }
            override fun onNegativeClick(dialogInterface: DialogInterface, i: Int) { clicks.add("negative") }
        }
        // With the default labels, the dialog shows Cancel before OK, and OK reports a positive
        // click.
        fragment.showConfirmDialog("Вопрос", "Удалить товар?", listener = listener)
        var dialog = latestAlert()
        assertEquals(listOf("Вопрос", "Удалить товар?", "Отмена", "ОК"), AppRun.texts(dialog.window!!.decorView))
        press(dialog, BUTTON_POSITIVE)
        // Here "Да" is the positive label and "Нет" the negative one; the negative button comes
        // first in layout order.
        fragment.showConfirmDialog("Вопрос", "Удалить товар?", "Да", "Нет", listener = listener)
        dialog = latestAlert()
        assertEquals(listOf("Вопрос", "Удалить товар?", "Нет", "Да"), AppRun.texts(dialog.window!!.decorView))
        press(dialog, BUTTON_NEGATIVE)
        // Each dialog reported exactly one click, in order.
        assertEquals(listOf("positive", "negative"), clicks)

        fragment.showErrorDialog("Ошибка", "Нет связи")
        closeWithOk("Ошибка", "Нет связи")
        fragment.showInfoDialog("Заказ", "Заказ принят")
        closeWithOk("Заказ", "Заказ принят")

        fragment.showToast("Сохранено")
        assertEquals("Сохранено", ShadowToast.getTextOfLatestToast())
        fragment.showSnack("Нет интернета")
        // The snackbar's view appears only after the main looper runs.
        idle()
        assertEquals("Нет интернета", AppRun.snackText(main))

        val date = GregorianCalendar(2024, Calendar.MARCH, 15, 18, 45).time
        fragment.showDatePickerDialog(date, DatePickerDialog.OnDateSetListener { _, _, _, _ -> })
        val day = shadowOf(ShadowDialog.getLatestDialog() as DatePickerDialog)
        // The picker opens on the given day; the month is compared with a Calendar constant, both
        // zero-based.
        assertEquals(listOf(2024, Calendar.MARCH, 15), listOf(day.year, day.monthOfYear, day.dayOfMonth))
        fragment.showTimePickerDialog(date, TimePickerDialog.OnTimeSetListener { _, _, _ -> })
        val time = shadowOf(ShadowDialog.getLatestDialog() as TimePickerDialog)
        assertEquals(listOf(18, 45), listOf(time.hourOfDay, time.minute))
        assertTrue(time.is24HourView)

        val error = ColorDrawable()
        // Runs the same three checks for each loader; i picks the missing file's name and the
        // expected width.
        listOf(::loadImage, ::loadImageRounded, ::loadImageCircle).forEachIndexed { i, load ->
            val empty = ImageView(main)
            // A null path sets the error drawable at once, checked before any idling.
            load(empty, null, error)
            assertSame(error, empty.drawable)
            // The shop has no such file: Picasso asks for it and shows the error drawable.
            val missing = ImageView(main)
            load(missing, server.url() + "assets/images/missing$i.png", error)
            AppRun.idleUntil {
                // Each try moves the clock 250 ms, so Picasso's delayed results run; between tries
                // idleUntil sleeps 10 ms and gives up after 10 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                missing.drawable === error
            }
            assertTrue(server.hits("assets/images/missing$i.png") > 0)
            // A served photo shows without an error drawable, the circle cropped to a square.
            val served = ImageView(main)
            load(served, server.url() + "assets/images/products/tea.jpg", null)
            // The served image is 160 by 120: plain and rounded keep 160, the circle at index 2
            // becomes 120 by 120.
            assertEquals(if (i == 2) 120 else 160, awaitServed(served).width)
        }

        // An adapter that fills only the two hooks binds its rows.
        val rows = object : BaseAdapterCore<String>(main, listOf("Чай", "Кофе")) {
            override fun createViewHolder(viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}
            override fun bindViewHolder(holder: RecyclerView.ViewHolder?, itemData: String, position: Int) {
                (holder!!.itemView as TextView).text = itemData
            }
        }
        // The hooks shown never touch the parent, which is passed as null.
        val row = rows.onCreateViewHolder(null, 0)
        // Position 1 binds the second item.
        rows.onBindViewHolder(row, 1)
        assertEquals("Кофе", (row.itemView as TextView).text.toString())
    }

    @Test
    fun loopingIndicatorMapsPagerPositionOntoActions() {
        val main = AppRun.launchMain().get()
        val view = main.supportFragmentManager.findFragmentById(R.id.container)!!.view!!
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        val indicator = view.findViewById<LoopingCirclePageIndicator>(R.id.indicator)
        // The shop has three actions, so the adapter loops.
        assertTrue(pager.adapter is ActionsPageAdapter && pager.adapter!!.count == Integer.MAX_VALUE)
        assertEquals(3, indicator.getPageCount())
        pager.currentItem = 4
        // Position 4 over three actions: 4 mod 3 = 1.
        assertEquals(1, indicator.currentPage)
        // The dots sit below the pages, off the actions' titles.
        assertTrue(indicator.top >= pager.bottom)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until Picasso shows a photo in the view: the shop's placeholders are 160 by 120. */
    private fun awaitServed(view: ImageView): Bitmap {
        // Times out after idleUntil's default 10 s. The returned bitmap lets callers check the
        // width the loader produced.
        AppRun.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            (view.drawable as? BitmapDrawable)?.bitmap?.height == 120
        }
        return (view.drawable as BitmapDrawable).bitmap
    }

    /** Signs up through the sign-up screen the intent opens, as a user with an SMS code. */
    private fun signIn(signUp: Intent) {
        // Consumes the screen started after sign-up, so a caller's next nextStarted sees only
        // later starts.
        AppRun.signUp(AppRun.open<FragmentActivity>(signUp).get(), server)
        AppRun.nextStarted()
    }

    private fun closeWithOk(title: String, message: String) {
        val dialog = latestAlert()
        // Expects exactly the title, the message and a single OK.
        assertEquals(listOf(title, message, "ОК"), AppRun.texts(dialog.window!!.decorView))
        press(dialog, BUTTON_POSITIVE)
        assertFalse(dialog.isShowing)
    }

    private fun press(dialog: AlertDialog, which: Int) {
        // Idles after the click so the listener and the dismissal run.
        dialog.getButton(which).performClick()
        idle()
    }

    private fun latestAlert(): AlertDialog {
        // Idles first so that a dialog shown by posted work exists; the cast fails if the newest
        // dialog is not an AlertDialog.
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Taps the support phone in the drawer; tells whether its confirm dialog has a light theme. */
    private fun phoneConfirmIsLight(main: MainActivity): Boolean {
        main.binding.layoutMenu!!.tvPhone.performClick()
        // A non-zero isLightTheme in the confirm dialog's theme means light.
        return attr(latestAlert(), R.attr.isLightTheme).data != 0
    }

    /**
     * With resolveRefs true, references are followed, so windowBackground resolves to its
     * drawable's resource id.
     */
    private fun attr(dialog: Dialog, id: Int) = TypedValue().also { dialog.context.theme.resolveAttribute(id, it, true) }

    /**
     * Colours come back in argument order, to compare with the list of spans.
     */
    private fun colors(vararg ids: Int) = ids.map { ContextCompat.getColor(RuntimeEnvironment.getApplication(), it) }

    /** The colours of the digits and of the currency in a cart price. */
    private fun priceColors() = getRoubleProductCart(250).let { price ->
        price.getSpans(0, price.length, TextAppearanceSpan::class.java).map { it.textColor.defaultColor }
    }

    /**
     * Includes the root itself and any subclass of the type, gathered depth first in child order.
     */
    private fun <V : View> find(view: View, type: Class<V>): List<V> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
