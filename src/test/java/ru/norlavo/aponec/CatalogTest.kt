/*
 * Checks the catalogue: the category list reached from the main screen's drawer, a category's
 * product list with its subcategory chooser, and the product dialog, each of which changes the
 * cart. Tests reach a category from the launcher through openCategory, then find rows by their
 * first text. After each tap they compare the cart in the app's database with the count shown in
 * the row and the total on the toolbar badge. Each test starts its own local shop server and stops
 * it after.
 */
package ru.norlavo.aponec

import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.norlavo.aponec.ui.activity.ProductsActivity
import ru.norlavo.aponec.ui.fragment.CategoriesFragment
import shop.ShopServer

// A tall screen, so every product row of a category is laid out at once.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    /**
     * Assigned in setUp for each test and stopped in tearDown.
     */
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = AppRun.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun categoriesShowMainOnesAndOpenProducts() {
        val main = AppRun.launchMain()
        // The drawer's category item replaces the container's fragment.
        main.get().binding.layoutMenu!!.mCategory.performClick()
        idle()
        val fragment = main.get().supportFragmentManager.findFragmentById(R.id.container)
        assertEquals(CategoriesFragment::class.java, fragment!!.javaClass)
        val rows = fragment.view!!.findViewById<RecyclerView>(R.id.rv_list)
        // Only these four rows show; the cold-drinks subcategory chosen later is not among them.
        assertEquals(listOf("Пицца", "Салаты", "Напитки", "Десерты"), AppRun.texts(rows))

        val products = openRow(rows, "Салаты")
        // The products screen puts the category's title first in its toolbar.
        assertEquals("Салаты", AppRun.texts(products.binding.toolbar).first())
        assertEquals(listOf("Салат «Цезарь»", "Салат «Греческий»"), titles(list(products)))
    }

    @Test
    fun productListChoosesSubcategoriesAndChangesCart() {
        val products = openCategory("Напитки")
        val content = products.supportFragmentManager.findFragmentById(R.id.container)!!.view as ViewGroup
        // The chooser is the content's first child and starts on the entry for all subcategories.
        val chooser = content.getChildAt(0) as TextView
        assertEquals("Все", chooser.text.toString())
        assertEquals(listOf("Капучино", "Чай чёрный", "Морс клюквенный", "Лимонад"), titles(list(products)))

        chooser.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks position 2 of the list dialog; the chooser then names that subcategory, and the
        // list narrows to its two drinks.
        dialog.listView.performItemClick(null, 2, 0)
        idle()
        assertEquals("Холодные напитки", chooser.text.toString())
        assertEquals(listOf("Морс клюквенный", "Лимонад"), titles(list(products)))

        val mors = 107L
        tap(products, "Морс клюквенный", R.id.iv_add)
        tap(products, "Морс клюквенный", R.id.iv_add)
        // Two adds give a count of 2 and a badge of 220, so one costs 110; one removal brings both
        // down to 1 and 110.
        assertEquals(2, db().getCartProductCount(mors))
        assertEquals("2", AppRun.texts(row(products, "Морс клюквенный")).last())
        assertEquals("220", badge(products))

        tap(products, "Морс клюквенный", R.id.iv_remove)
        assertEquals(1, db().getCartProductCount(mors))
        assertEquals("1", AppRun.texts(row(products, "Морс клюквенный")).last())
        assertEquals("110", badge(products))

        tap(products, "Морс клюквенный", R.id.iv_remove)
        // The last removal deletes the product from the cart instead of keeping a zero count. The
        // row still shows 0, and the badge hides.
        assertEquals(0, db().getCartProducts().size)
        assertEquals("0", AppRun.texts(row(products, "Морс клюквенный")).last())
        assertNull(badge(products))
    }

    @Test
    fun productDialogShowsProductAndChangesCart() {
        val products = openCategory("Салаты")
        // Tapping the row body, not its buttons, opens the product dialog.
        row(products, "Салат «Цезарь»").findViewById<View>(R.id.rl_item).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val texts = AppRun.texts(dialog.window!!.decorView)
        assertEquals(listOf("Закрыть", "Салат «Цезарь»"), texts.take(2))
        assertTrue(texts.contains("320 ₽"))

        // The row below the close text, the image and the texts holds minus, count and plus.
        val closeText = find(dialog.window!!.decorView as ViewGroup, "Закрыть")!!
        // Counted in the close text's parent, index 5 is the buttons row: child 0 is minus, 1 the
        // count and 2 plus.
        val buttons = (closeText.parent as ViewGroup).getChildAt(5) as ViewGroup
        buttons.getChildAt(2).performClick()
        idle()
        assertEquals("1", (buttons.getChildAt(1) as TextView).text.toString())
        // Plus stores product 103 once, and the badge shows its 320.
        assertEquals(1, db().getCartProductCount(103))
        assertEquals("320", badge(products))

        buttons.getChildAt(0).performClick()
        idle()
        assertEquals("0", (buttons.getChildAt(1) as TextView).text.toString())
        assertEquals(0, db().getCartProducts().size)
        assertNull(badge(products))
    }

    @Test
    fun removingProductNotInCartLeavesCartUnchanged() {
        val products = openCategory("Салаты")
        tap(products, "Салат «Цезарь»", R.id.iv_add)
        // Removing a product that has no cart entry neither creates one nor touches the other
        // entry: the cart keeps only 103 with a count of 1, and the badge stays at 320.
        tap(products, "Салат «Греческий»", R.id.iv_remove)
        assertEquals(listOf(103L to 1), db().getCartProducts().map { it.id to it.count })
        assertEquals("0", AppRun.texts(row(products, "Салат «Греческий»")).last())
        assertEquals("320", badge(products))
    }

    private fun openCategory(title: String): ProductsActivity {
        val main = AppRun.launchMain()
        main.get().binding.layoutMenu!!.mCategory.performClick()
        idle()
        val view = main.get().supportFragmentManager.findFragmentById(R.id.container)!!.view!!
        // Goes from the launcher through the drawer's category item to the row with this title.
        return openRow(view.findViewById(R.id.rv_list), title)
    }

    private fun openRow(rows: RecyclerView, title: String): ProductsActivity {
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.texts(it) == listOf(title) }.performClick()
        return AppRun.open<ProductsActivity>(AppRun.nextStarted()).get()
    }

    private fun list(products: ProductsActivity): RecyclerView =
        products.supportFragmentManager.findFragmentById(R.id.container)!!.view!!.findViewById(R.id.rv_list)

    /**
     * Only rows that are laid out are children, so a short screen would hide some; the tall-screen
     * config prevents that. Each row's first text is its title.
     */
    private fun titles(rows: RecyclerView) = (0 until rows.childCount).map { AppRun.texts(rows.getChildAt(it)).first() }

    private fun row(products: ProductsActivity, title: String): View {
        val rows = list(products)
        // In the rows the tests read, the last text is the count.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.texts(it).first() == title }
    }

    private fun tap(products: ProductsActivity, title: String, buttonId: Int) {
        // Clicks the button with this id inside the titled row, then idles so the cart change is
        // applied and shown.
        row(products, title).findViewById<View>(buttonId).performClick()
        idle()
    }

    /** The cart total the toolbar badge shows, or null while it is hidden. */
    private fun badge(products: ProductsActivity): String? {
        // The badge lives in the cart's action view; any state other than VISIBLE counts as
        // hidden.
        val action = products.binding.toolbar.menu.findItem(R.id.m_action_cart).actionView!!
        if (action.findViewById<View>(R.id.ll_counter_view).visibility != View.VISIBLE) return null
        return action.findViewById<TextView>(R.id.tv_counter).text.toString()
    }

    /**
     * Looks only at children, never the group itself, and returns the first exact match depth
     * first.
     */
    private fun find(group: ViewGroup, text: String): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text.toString() == text) return child
            if (child is ViewGroup) find(child, text)?.let { return it }
        }
        return null
    }

    /**
     * Asks the registry on every call.
     */
    private fun db() = Registry.registry().provideDb()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
