/*
 * Shows the products of one category, taken from the fragment arguments, as a list with an
 * optional subcategory picker and a cart menu entry. onCreate loads the subcategories, picks the
 * starting selection and queries the products. afterCreate then sets up the toolbar, wires the
 * picker and builds the adapter. Choosing another subcategory updates subCategoryId and
 * currentSubCategory, and onNewSubCategoryEvent reloads productList; initProducts creates the
 * adapter once and afterwards pushes each new list into it. Cart add and remove events from both
 * the rows and the product dialog go through one listener that writes to the database.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.ui.callbacks.OnItemClickListener
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.databinding.FragmentProductListBinding
import ru.norlavo.aponec.db.models.Category
import ru.norlavo.aponec.db.models.Product
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.adapter.ProductAdapter
import ru.norlavo.aponec.ui.callbacks.OnCartEventListener
import ru.norlavo.aponec.ui.dialog.ProductDialog

class ProductListFragment : BaseFragment<FragmentProductListBinding>() {

    companion object {
        const val CATEGORY_ID_FIELD = "argument_category_id"
    }

    /**
     * Holds 0 when the synthetic entry at the head of subCategories is selected, and equals
     * categoryId when the category has no subcategories.
     */
    var subCategoryId: Long = 0
    var subCategories = ArrayList<Category>()

    private var categoryId: Long = 0
    /**
     * Synthetic entry with id 0 that is put first in subCategories; selecting it loads products
     * for the ids of every listed subcategory at once.
     */
    private val allCategory = Category()
    private var productList: List<Product> = ArrayList()
    private var currentCategory: Category? = null
    var currentSubCategory: Category? = null

    private var adapter: ProductAdapter? = null

    override fun getLayoutId() = R.layout.fragment_product_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        categoryId = params.getLong(CATEGORY_ID_FIELD)
        subCategories = ArrayList()
        subCategories.addAll(Registry.registry().provideDb().getSubCategories(categoryId))

        // Only categories that have subcategories get the synthetic entry, so an empty list stays
        // empty.
        if (!subCategories.isEmpty()) {
            allCategory.id = 0
            allCategory.pagetitle = "Все"
            subCategories.add(0, allCategory)
        }

        // With subcategories the first element is the synthetic entry, so the start value is 0.
        // Without them it falls back to categoryId, which later makes initSubCategories skip the
        // picker.
        subCategoryId = if (subCategories.isEmpty()) categoryId else subCategories.first().id

        currentCategory = Registry.registry().provideDb().getCategory(categoryId)
        currentSubCategory =
                if (subCategoryId == 0L) allCategory else Registry.registry().provideDb().getCategory(subCategoryId)

        // The ids include the synthetic 0 alongside the real subcategory ids.
        val ids = subCategories.map { it.id }
        productList =
                if (subCategoryId == 0L) Registry.registry().provideDb().getAllProductsInSubCategory(ids) else Registry.registry().provideDb()
                        .getProducts(subCategoryId)
    }

    override fun afterCreate() {
        currentCategory?.let {
            setTitle(it.pagetitle)
            setOnMenuItemClickListener(
                R.menu.cart,
                Toolbar.OnMenuItemClickListener {
                    router.openFragmentActivity(
                        Router.MAIN_ACTIVITY,
                        getString(R.string.title_cart),
                        FragmentSwitcher.FRAGMENT_CART_CODE,
                        Bundle.EMPTY
                    )

                    // Returning false reports the menu click as not consumed, after the cart
                    // screen has been started.
                    return@OnMenuItemClickListener false
                })
        }
        initSubCategories()
        initProducts()
    }

    private fun initSubCategories() {
        // There is nothing to pick when the category has no subcategories, because subCategoryId
        // then equals categoryId.
        if (currentCategory == null || currentSubCategory == null || categoryId == subCategoryId) return

        with(binding) {
            subCategoryName = currentSubCategory?.pagetitle
            subCategoryClickListener = View.OnClickListener {
                // Titles are the keys of the lookup map, so two subcategories with the same title
                // both resolve to the later one. names keeps every row, so the dialog index still
                // matches its title.
                val types = LinkedHashMap<String?, Category>()
                var names = ArrayList<String?>()
                subCategories.forEach {
                    types[it.pagetitle] = it
                    names.add(it.pagetitle)
                }
                val builder: AlertDialog.Builder =
                        if (registry().providePreference().isThemeDark()) AlertDialog.Builder(
                                context,
                                R.style.AppCompatAlertDialogStyleDark_WithBorder
                        ) else AlertDialog.Builder(context)
                builder.setItems(names.toTypedArray()) { dialog, which ->
                    val item = types[names[which]]

                    // The elvis operator binds before the comparison, so a missing item compares
                    // as 0. Choosing the subcategory that is already selected does nothing.
                    if (subCategoryId != item?.id ?: 0) {
                        currentSubCategory = item
                        subCategoryId = currentSubCategory?.id ?: 0

                        onNewSubCategoryEvent()
                    }
                }
                builder.setNegativeButton(R.string.dialog_action_cancel_core) { _, _ -> }
                builder.create().show()
            }
        }
    }

    /**
     * Runs the same product query as onCreate for the new selection, then refreshes the existing
     * adapter instead of building a new one.
     */
    fun onNewSubCategoryEvent() {
        with(binding) {
            subCategoryName = currentSubCategory?.pagetitle
        }

        val ids = subCategories.map { it.id }
        productList =
                if (subCategoryId == 0L) Registry.registry().provideDb().getAllProductsInSubCategory(ids) else Registry.registry().provideDb()
                        .getProducts(subCategoryId)
        initProducts()
    }

    private fun initProducts() {
        // The adapter and the RecyclerView wiring are created once. Later calls, including the one
        // in each onResume, only hand over the current productList.
        if (adapter == null) {
            adapter = ProductAdapter(context, productList)
            adapter?.onItemClickListener = object : OnItemClickListener<Product> {
                override fun onItemClicked(item: Product, position: Int) {
                    ProductDialog.newInstance(item.id).apply {
                        // Inside apply, this refers to the dialog, so the qualified this picks the
                        // fragment's listener.
                        onCartEventListener = this@ProductListFragment.onCartEventListener
                    }.show(childFragmentManager, ProductDialog.TAG)
                }
            }
            adapter?.onCartEventListener = onCartEventListener
            with(binding) {
                rvList.setHasFixedSize(false)
                rvList.layoutManager = LinearLayoutManager(context)
                rvList.adapter = adapter
            }
        } else {
            adapter?.updateItems(productList)
        }
    }

    private val onCartEventListener = object : OnCartEventListener {
        override fun onAddToCart(item: Product, needUpdateData: Boolean) {
            Registry.registry().provideDb().addProductToCart(item)
            // Rows are redrawn only when the caller asks for it; the loaded list itself is left
            // unchanged.
            if (needUpdateData) adapter?.notifyDataSetChanged()
        }

        override fun onRemoveFromCart(item: Product, needUpdateData: Boolean) {
            Registry.registry().provideDb().removeProductFromCart(item)
            if (needUpdateData) adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        initProducts()
    }
}
