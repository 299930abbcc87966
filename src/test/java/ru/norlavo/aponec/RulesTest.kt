/*
 * Checks the app's standalone rules on Robolectric, each test feeding literal input and asserting
 * the exact output. Gson from the registry parses server JSON into models. RequestMapper reads the
 * store's cart and the saved preferences to build the order and profile bodies. The store also
 * backs the cart and catalog checks. The other tests call mappers and utilities directly. Cart
 * counts, ids and body keys are asserted as exact values, so these tests assume the store and
 * preferences hold nothing when each test begins.
 */
package ru.norlavo.aponec

import a.evtuh.corelin.mappers.DateMapper
import a.evtuh.corelin.utils.ConverterUtils
import a.evtuh.corelin.utils.ValidationUtils
import a.evtuh.corelin.utils.closest
import a.evtuh.corelin.utils.removeNotDigits
import a.evtuh.corelin.utils.roundDown
import a.evtuh.corelin.utils.roundUp
import android.text.SpannedString
import android.widget.EditText
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.norlavo.aponec.db.models.Category
import ru.norlavo.aponec.db.models.History
import ru.norlavo.aponec.db.models.Product
import ru.norlavo.aponec.mappers.PhoneMapper
import ru.norlavo.aponec.mappers.RequestMapper
import ru.norlavo.aponec.mappers.SmsMapper
import ru.norlavo.aponec.network.response.BaseResponse
import ru.norlavo.aponec.network.response.ErrorResponse
import ru.norlavo.aponec.network.response.OrderResponse
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.ui.fragment.*
import ru.norlavo.aponec.utils.InputFilterMinMax
import java.util.Calendar

/**
 * The rules the app's jobs rest on: parsing the server's answers, building the posted bodies,
 * phone and text checks, screen codes, error texts and the cart in the store.
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /** Gives the app's Gson fields of the two types no app model has. */
    private class Amounts { var f = 1f; var d = 1.0 }

    /**
     * These are getters rather than stored fields, so each use asks the registry again instead of
     * keeping an instance taken when the test class was built.
     */
    private val gson get() = Registry.registry().provideGson()
    private val db get() = Registry.registry().provideDb()
    private val prefs get() = Registry.registry().providePreference()

    /**
     * Title, price and parent default to empty, zero and zero. A product built from an id alone,
     * like id 2 in the guest order, has neither name nor price.
     */
    private fun product(id: Long, title: String = "", price: Int = 0, parent: Long = 0) =
            Product().apply { this.id = id; pagetitle = title; tv_price = price; this.parent = parent }

    private fun category(id: Long, parent: Long) = Category().apply { this.id = id; this.parent = parent }

    /**
     * RequestMapper appends this suffix to every order message. It follows the customer's text
     * when there is some and stands alone when the message is empty.
     */
    private val note = "\nЗаказ сделан с мобильного приложения."

    @Test
    fun numbersFromServerReadNullAndEmptyAsZeroAndParseStrings() {
        // The id arrives as a string and is parsed, the null parent and empty price both become 0,
        // and a plain number passes through unchanged.
        val p = gson.fromJson("""{"id":"12","parent":null,"tv_price":"","tv_ves":250}""", Product::class.java)
        assertEquals("12 0 0 250", "${p.id} ${p.parent} ${p.tv_price} ${p.tv_ves}")
        // Amounts covers float and double, which Product lacks: "2.5" reads as 2.5f and "" as 0.0.
        val a = gson.fromJson("""{"f":"2.5","d":""}""", Amounts::class.java)
        assertEquals(listOf(2.5f, 0.0), listOf(a.f, a.d))
        val b = gson.fromJson("""{"f":null,"d":"0.75"}""", Amounts::class.java)
        assertEquals(listOf(0f, 0.75), listOf(b.f, b.d))
        // A decimal string in an Int field is not truncated to 1; it throws. A non-numeric string
        // in a double field throws as well.
        assertThrows(NumberFormatException::class.java) { gson.fromJson("""{"tv_price":"1.5"}""", Product::class.java) }
        assertThrows(NumberFormatException::class.java) { gson.fromJson("""{"d":"abc"}""", Amounts::class.java) }
    }

    @Test
    fun datesTryFormatsInOrderAndListThemWhenNoneParses() {
        val cal = Calendar.getInstance()
        // A full date-time matches the first format, so hour and minute survive: 14:30 on 5 March.
        cal.time = gson.fromJson("""{"date":"2024-03-05 14:30:00"}""", History::class.java).date
        assertEquals(listOf(2024, Calendar.MARCH, 5, 14, 30), listOf(cal[Calendar.YEAR], cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH], cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE]))
        // A date alone fails the first format and falls to the second, leaving the time at
        // midnight.
        cal.time = gson.fromJson("""{"date":"2024-03-06"}""", History::class.java).date
        assertEquals(listOf(6, 0, 0), listOf(cal[Calendar.DAY_OF_MONTH], cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE]))
        val e = assertThrows(JsonParseException::class.java) {
            gson.fromJson("""{"date":"05.03.2024"}""", History::class.java)
        }
        // When no format parses, the error names the rejected text and lists the formats in the
        // order they were tried.
        assertTrue(e.message!!, e.message!!.contains("05.03.2024") && e.message!!.contains("[yyyy-MM-dd HH:mm:ss, yyyy-MM-dd]"))
    }

    @Test
    fun guestOrderHasNoUserFieldsAndSkipsCartItemWithoutProduct() {
        val soup = product(1, "Борщ", 250)
        db.saveProducts(listOf(soup, product(3, "Чай", 50)))
        db.addProductToCart(soup)
        db.addProductToCart(soup)
        // Product 2 is put in the cart but never saved among the products, so the body has no
        // entry for it.
        db.addProductToCart(product(2))
        db.addProductToCart(product(3))
        // The bonus of 100 appears nowhere in the expected body: with no user token set, the guest
        // order carries no disconte, uniqid or bonus_amount. The soup was added twice, so its qty
        // is 2.
        val body = RequestMapper.createOrderPost("ул. Мира, 1", "Иван", "i@x.ru", "79001234567", "Доставка", "Наличными", "Позвонить", 100)
        assertEquals(listOf(
                "order[info][address]" to "ул. Мира, 1", "order[info][name]" to "Иван",
                "order[info][email]" to "i@x.ru", "order[info][phone]" to "79001234567",
                "order[info][delivery]" to "Доставка", "order[info][payment]" to "Наличными",
                "order[info][message]" to "Позвонить$note",
                "order[items][][1][name]" to "Борщ", "order[items][][1][price]" to "250", "order[items][][1][qty]" to "2",
                "order[items][][3][name]" to "Чай", "order[items][][3][price]" to "50", "order[items][][3][qty]" to "1"
        ), body.toList())
    }

    @Test
    fun signedUserOrderAndProfileCarryDisconteTokenAndBonus() {
        // With a token set, disconte is placed between phone and delivery, and uniqid and
        // bonus_amount close the list. An empty message leaves only the suffix.
        prefs.setUserToken("tok")
        prefs.setUserDisconte("D-7")
        prefs.setUserPhone("79001234567")
        assertEquals(listOf(
                "order[info][address]" to "a", "order[info][name]" to "n", "order[info][email]" to "e",
                "order[info][phone]" to "p", "order[info][disconte]" to "D-7", "order[info][delivery]" to "d",
                "order[info][payment]" to "c", "order[info][message]" to note, "order[info][uniqid]" to "tok",
                "order[info][bonus_amount]" to "30"
        ), RequestMapper.createOrderPost("a", "n", "e", "p", "d", "c", "", 30).toList())
        // The profile body takes phone and token from the preferences but name and discount from
        // the arguments, so D-8 is sent although D-7 is stored.
        assertEquals(listOf("phone" to "79001234567", "uniqid" to "tok", "info[name]" to "Иван", "info[discount]" to "D-8"),
                RequestMapper.createUpdateProfilePost("Иван", "D-8").toList())
    }

    @Test
    fun phonesAndSmsCodes() {
        assertEquals("+79001234567", PhoneMapper.callablePhone("+79001234567"))
        // A number without a leading plus, here six digits, gets "+78452" put in front. One that
        // already starts with a plus is returned unchanged.
        assertEquals("+78452123456", PhoneMapper.callablePhone("123456"))
        assertEquals("1234", SmsMapper.codeFromSms("Ваш код 1234"))
        assertEquals("", SmsMapper.codeFromSms(""))
        // The code must end the message: one trailing space is enough to give an empty result.
        assertEquals("", SmsMapper.codeFromSms("Ваш код 1234 "))
    }

    @Test
    fun numberEndingsAndPhoneNormalizing() {
        // True only when the number ends in 1 but not in 11, so 101 passes and 111 fails.
        assertEquals(listOf(true, true, true, false, false, false),
                listOf("1", "21", "101", "11", "111", "2").map { ConverterUtils.conditionFor1(it) })
        // True when the number ends in 2, 3 or 4, except for endings 12 to 14: 104 passes and 112
        // fails.
        assertEquals(listOf(true, true, true, true, false, false, false, false, false),
                listOf("2", "23", "104", "32", "12", "13", "14", "5", "112").map { ConverterUtils.conditionFor234(it) })
        // A plus is kept only in first place; later pluses, spaces and brackets are dropped.
        // Letters become keypad digits, so FLOWERS turns into 3569377.
        assertEquals("+155512", ConverterUtils.normalizeNumber("+1 (555) 12"))
        assertEquals("8900", ConverterUtils.normalizeNumber("8+900"))
        assertEquals("18003569377", ConverterUtils.normalizeNumber("1-800-FLOWERS"))
        assertEquals("", ConverterUtils.normalizeNumber(""))
        assertEquals("79001234567", ConverterUtils.normalizedPhoneWithoutPlus("+7 (900) 123-45-67"))
    }

    @Test
    fun inputChecks() {
        val v = ValidationUtils
        // An email needs both an at sign and a dot after it. A phone must not contain letters.
        // Blank or empty input fails every check.
        assertEquals(listOf(true, false, false, false, false),
                listOf("ivan@mail.ru", "ivan@mail", "ivan.mail.ru", "  ", "").map { v.isEmailValid(it) })
        assertEquals(listOf(true, false, false, false),
                listOf("+7 900 123-45-67", "телефон", "  ", "").map { v.isPhoneValid(it) })
        // A password needs at least six characters, with spaces counted: " 12345" passes, but six
        // spaces alone fail.
        assertEquals(listOf(true, true, false, false, false),
                listOf("123456", " 12345", "12345", "      ", "").map { v.isPasswordValid(it) })
        assertEquals(listOf(true, false, false), listOf(" a ", "  ", "").map { v.isTextValid(it) })
    }

    @Test
    fun roundingClosestAndDigits() {
        // Both directions move to a multiple of 5: 17 goes to 20 up and 15 down, while 20 stays 20
        // either way.
        assertEquals(listOf(20, 15, 20, 20), listOf(17.roundUp(5), 17.roundDown(5), 20.roundUp(5), 20.roundDown(5)))
        assertEquals(5, 6.closest(listOf(5, 10)))
        assertEquals(10, 9.closest(listOf(5, 10)))
        // 7 lies 2 away from both 5 and 9; the tie goes to the earlier element, 5.
        assertEquals(5, 7.closest(listOf(5, 9)))
        // With nothing to choose from, the number itself comes back.
        assertEquals(7, 7.closest(emptyList()))
        assertEquals(0, 3.closest(listOf(0, 10)))
        assertEquals("79001234567", "+7 (900) 123-45-67".removeNotDigits())
    }

    @Test
    fun screenCodesGiveTheirFragments() {
        val s = FragmentSwitcher
        // Every code yields a fresh fragment of its type; the unknown codes 0 and 999 fall back to
        // MainFragment. The assertion message carries the code, so a failure shows which code
        // broke.
        mapOf(s.FRAGMENT_MAIN_CODE to MainFragment::class, s.FRAGMENT_BONUS_CODE to BonusFragment::class,
                s.FRAGMENT_CATEGORIES_CODE to CategoriesFragment::class, s.FRAGMENT_PRODUCT_LIST_CODE to ProductListFragment::class,
                s.FRAGMENT_CART_CODE to CartFragment::class, s.FRAGMENT_ORDERING_CODE to OrderingFragment::class,
                s.FRAGMENT_HISTORY_CODE to HistoryFragment::class, s.FRAGMENT_ORDERING_APPLY_CODE to OrderingApplyFragment::class,
                s.FRAGMENT_ABOUT_CAFE_CODE to AboutCafeFragment::class, s.FRAGMENT_ABOUT_DELIVERY to AboutDeliveryFragment::class,
                s.FRAGMENT_SIGN_UP_CODE to SignUpFragment::class, s.FRAGMENT_RECEIVE_CODE to ReceiveCodeFragment::class,
                s.FRAGMENT_PROFILE_CODE to ProfileFragment::class, 0 to MainFragment::class, 999 to MainFragment::class
        ).forEach { (code, type) -> assertEquals("code $code", type, s.getFragmentByCode(code)::class) }
    }

    @Test
    fun responseStatusAndErrorTexts() {
        // isSuccess is false only for "error" in any letter case. Empty, other words, "errors" and
        // a missing status all count as success.
        val status = { s: String -> gson.fromJson("""{"status":"$s"}""", OrderResponse::class.java).isSuccess }
        assertEquals(listOf(false, false, true, true, true), listOf("error", "ERROR", "", "done", "errors").map(status))
        assertTrue(gson.fromJson("{}", OrderResponse::class.java).isSuccess)
        val res = RuntimeEnvironment.getApplication().resources
        val unknown = res.getString(R.string.error_unknown)
        val empty = res.getString(R.string.error_empty_list)
        // 404 means a network error, 491 and 492 an empty list and 493 an authorization error;
        // 499, 500 and any other code give the unknown text.
        assertEquals(listOf(unknown, res.getString(R.string.error_network), empty, empty,
                res.getString(R.string.error_authorize), unknown),
                listOf(499L, 404L, 491L, 492L, 493L, 500L).map { ErrorResponse(it).getErrorMessage() })
        assertEquals(unknown, ErrorResponse(RuntimeException()).getErrorMessage())
        val failed: BaseResponse = gson.fromJson("""{"status":"error"}""", OrderResponse::class.java)
        // A response whose status failed is reported as an authorization error, not as unknown.
        assertEquals(res.getString(R.string.error_authorize), ErrorResponse(failed).getErrorMessage())
    }

    @Test
    fun cartCountsUpAndDownAndClears() {
        val soup = product(1, price = 250)
        val tea = product(2, price = 50)
        db.saveProducts(listOf(soup, tea))
        // A product id that isn't stored has price 0 rather than failing.
        assertEquals(listOf(250, 0), listOf(db.getProductPrice(1), db.getProductPrice(99)))
        assertEquals(0, db.getCartProductCount(1))
        db.addProductToCart(soup)
        assertEquals(1, db.getCartProductCount(1))
        db.addProductToCart(soup)
        db.addProductToCart(tea)
        assertEquals(listOf(2, 1), listOf(db.getCartProductCount(1), db.getCartProductCount(2)))
        db.removeProductFromCart(soup)
        assertEquals(1, db.getCartProductCount(1))
        // At count 1, removing deletes the cart row itself, leaving only the tea.
        db.removeProductFromCart(soup)
        assertEquals(listOf(2L), db.cartProducts.map { it.id })
        // Removing a product no longer in the cart changes nothing, and the tea keeps its count.
        db.removeProductFromCart(soup)
        assertEquals(listOf(0, 1), listOf(db.getCartProductCount(1), db.getCartProductCount(2)))
        db.clearCart()
        assertEquals(0, db.cartProducts.size)
    }

    @Test
    fun mainCategoriesAndSubcategoryProducts() {
        db.saveCategories(listOf(category(1, 0), category(2, 1), category(3, 0), category(4, 7)))
        // A category counts as main when its parent is 0 or isn't among the saved categories, so
        // 4, whose parent is 7, counts.
        assertEquals(listOf(1L, 3L, 4L), db.mainCategories.map { it.id })
        db.saveProducts(listOf(product(10, parent = 1), product(11, parent = 2), product(12, parent = 3), product(13, parent = 2)))
        // Products whose parent is any of the given ids are returned; product 10, under category
        // 1, is left out.
        assertEquals(listOf(11L, 12L, 13L), db.getAllProductsInSubCategory(listOf(2L, 3L)).map { it.id })
    }

    @Test
    fun bonusFieldKeepsOnlyNumbersInRange() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.filters = arrayOf(InputFilterMinMax(1, 20))
        field.append("1")
        // 15 stays within 1 to 20, so the keystroke is kept.
        field.append("5")
        assertEquals("15", field.text.toString())
        field.append("0")
        // 150 is over 20 and x isn't a number, so both keystrokes are refused and the text stays
        // 15.
        field.append("x")
        assertEquals("15", field.text.toString())
        // A deletion can't be refused through the field, so the emptied-field case is asked directly.
        assertNull(InputFilterMinMax(1, 20).filter("", 0, 0, SpannedString("15"), 0, 2))
        field.text.clear()
        field.append("0")
        // 0 in an empty field is below 1 and is refused.
        assertEquals("", field.text.toString())
    }

    @Test
    fun datesInRussian() {
        // Only year through minute are set; seconds carry over from now but appear in neither
        // format.
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 5) }.time
        assertEquals("5 марта 2024", DateMapper.dateToDateName(date))
        // Minutes are zero-padded, so 14:05 rather than 14:5.
        assertEquals("5 марта 2024, 14:05", DateMapper.dateToDateTimeName(date))
    }
}
