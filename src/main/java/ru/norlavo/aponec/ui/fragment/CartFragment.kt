/*
 * Shows the cart products stored in the database, lets the user choose how many bonuses to spend,
 * and opens ordering with that amount. The adapter and the ProductDialog opened on an item click
 * both report add and remove through onCartEventListener. That listener writes to the database and
 * calls initData to recompute totals. The bonus field's watcher is added in onStart and removed in
 * onStop. Each text change also reruns initData, rebuilding the sums, the input cap and the click
 * listeners.
 */
package ru.norlavo.aponec.ui.fragment

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import a.evtuh.corelin.ui.callbacks.OnItemClickListener

import io.realm.RealmResults

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.databinding.FragmentCartBinding
import ru.norlavo.aponec.db.models.Product
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.adapter.CartProductAdapter
import ru.norlavo.aponec.ui.callbacks.OnCartEventListener
import ru.norlavo.aponec.ui.dialog.ProductDialog
import ru.norlavo.aponec.utils.InputFilterMinMax

class CartFragment: BaseFragment<FragmentCartBinding>() {

    /**
     * Queried when the fragment is constructed; clearCart queries it again and hands the new
     * results to the adapter.
     */
    var productList: RealmResults<Product> = Registry.registry().provideDb().getProductsForCart()
    /**
     * Fixed at 40; initData only copies it into the binding's signBonusesCounter.
     */
    var bonusesCounterForSign = 40
    var adapter: CartProductAdapter? = null
    private val onCartEventListener =  object : OnCartEventListener {
        // needUpdateData lets the caller skip notifyDataSetChanged, but initData always runs so
        // the totals and bonus cap follow the changed cart.
        override fun onAddToCart(item: Product, needUpdateData: Boolean) {
            Registry.registry().provideDb().addProductToCart(item)
            if (needUpdateData) adapter?.notifyDataSetChanged()
            initData()
        }

        override fun onRemoveFromCart(item: Product, needUpdateData: Boolean) {
            Registry.registry().provideDb().removeProductFromCart(item)
            if (needUpdateData) adapter?.notifyDataSetChanged()
            initData()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cart

    override fun afterCreate() {
        setOnMenuItemClickListener(R.menu.clear, Toolbar.OnMenuItemClickListener {
            when (it.itemId) {
                R.id.m_action_clear -> {
                    clearCart()
                    return@OnMenuItemClickListener true
                }
                else -> false
            }
        })
        initProducts()
        initData()
    }

    /**
     * The cart is queried again after clearing so updateItems receives current results.
     */
    private fun clearCart() {
        registry().provideDb().clearCart()
        productList = Registry.registry().provideDb().getProductsForCart()
        initProducts()
        initData()
    }

    override fun onStart() {
        super.onStart()
        binding.etSpendBonuses.addTextChangedListener(textWatcher)
        initData()
    }

    /**
     * Removing the watcher here pairs with adding it in onStart, so it is never attached twice
     * when the fragment restarts.
     */
    override fun onStop() {
        super.onStop()
        binding.etSpendBonuses.removeTextChangedListener(textWatcher)
    }

    private fun initProducts() {
        // The adapter and RecyclerView are wired only once; later calls just swap in the new
        // product list.
        if (adapter == null) {
            adapter = CartProductAdapter(context, productList)
            adapter?.onItemClickListener = object : OnItemClickListener<Product> {
                override fun onItemClicked(item: Product, position: Int) {
                    val dialog = ProductDialog.newInstance(item.id)
                    dialog.onCartEventListener = onCartEventListener
                    dialog.show(childFragmentManager, ProductDialog.TAG)
                }
            }
            adapter?.onCartEventListener = onCartEventListener
            binding.rvList.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(this@CartFragment.context)
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                adapter = this@CartFragment.adapter
            }
        } else adapter?.updateItems(productList)
    }

    private fun initData() {
        val minPrice = registry().provideDb().getFirstCafeMinPrice()
        val maxBonuses = Registry.registry().providePreference().getUserBonusesCounter()
        // Each cart product's price from getProductPrice is multiplied by its count and summed,
        // e.g. two at 150 plus one at 90 gives 390.
        val currentOrderSum = Registry.registry().provideDb().getCartProducts().sumBy { Registry.registry().provideDb().getProductPrice(it.id) * it.count }
        binding.apply {
            isSignedIn = registry().providePreference().isSigned()
            signBonusesCounter = bonusesCounterForSign

            // With 500 bonuses available and a sum of 390, the filter allows 0 to 390.
            etSpendBonuses.apply {
                // bonuses to spend can't exceed the available amount or the order sum
                filters = arrayOf(InputFilterMinMax(0, if (maxBonuses < currentOrderSum) maxBonuses else currentOrderSum))
            }

            totalBonuses = maxBonuses
            // Empty or non-numeric text counts as 0 bonuses.
            val bonusesCounter = etSpendBonuses.text.toString().toIntOrNull() ?: 0
            orderSum = currentOrderSum
            // Bonuses are subtracted from the order sum, e.g. 390 − 100 = 290; a negative total
            // shows 0.
            totalSum = if (currentOrderSum - bonusesCounter < 0) 0 else currentOrderSum - bonusesCounter

            orderClickListener = View.OnClickListener {
                // Checks run in order: an empty cart shows a snackbar, a sum below the first
                // cafe's minimum shows a toast with minPrice, and otherwise ordering opens.
                // currentOrderSum is the value captured when this initData ran.
                if (Registry.registry().provideDb().getCartProducts().isEmpty())
                    showSnack(getString(R.string.error_cart_empty))
                else
                    if (currentOrderSum < Registry.registry().provideDb().getFirstCafeMinPrice())
                        showToast(getString(R.string.error_min_price, minPrice))
                    else
                        router.openFragmentActivity(Router.MAIN_ACTIVITY, getString(R.string.title_ordering), FragmentSwitcher.FRAGMENT_ORDERING_CODE, Bundle().apply {
                            // The field is read again at click time; unparsable text is sent as 0
                            // under BONUSES_FOR_SPENDING.
                            putInt(OrderingFragment.BONUSES_FOR_SPENDING, etSpendBonuses.text.toString().toIntOrNull() ?: 0)
                        })
            }
            signClickListener = View.OnClickListener {
                router.openSignUpActivity(Router.FRAGMENT_ACTIVITY, FragmentSwitcher.FRAGMENT_CART_CODE)
            }
        }
    }

    /**
     * Each edit reruns initData, so typing 50 against a sum of 120 updates totalSum to 70.
     */
    var textWatcher: TextWatcher = object : TextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = initData()
    }
}
