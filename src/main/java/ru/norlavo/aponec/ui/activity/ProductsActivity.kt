/*
 * Keeps a cart total badge on the toolbar's cart action in step with the database's cart products.
 * When the menu listener is set, the cart item's action view is wired to that listener and its
 * counter views are looked up. A change listener added in onStart recomputes the total on every
 * change to the cart results, and onStop removes it. The total is the sum of price times count for
 * each cart product, and it is shown only when it is above zero.
 */
package ru.norlavo.aponec.ui.activity

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import io.realm.RealmResults

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.ActivityFragmentBinding
import ru.norlavo.aponec.db.models.CartProduct

class ProductsActivity : FragmentActivity() {

    private var counterView: View? = null
    private var counterTextView: TextView? = null
    private var cartProductPriceCounter = 123

    private val cartProductList: RealmResults<CartProduct> = registry().provideDb().cartProducts


    override fun setOnMenuItemClickListener(menuId: Int, onMenuItemClickListener: Toolbar.OnMenuItemClickListener) {
        super.setOnMenuItemClickListener(menuId, onMenuItemClickListener)
        // The views are cleared first, so a menu without the cart item leaves updateCounter
        // writing to nothing through its safe calls.
        counterView = null
        counterTextView = null
        if (binding.toolbar.menu.hasVisibleItems() && binding.toolbar.menu.findItem(R.id.m_action_cart) != null) {
            val menuItem: MenuItem = binding.toolbar.menu.findItem(R.id.m_action_cart)
            // Clicks on the action view are forwarded to the given listener with this menu item.
            menuItem.actionView?.setOnClickListener { onMenuItemClickListener.onMenuItemClick(menuItem) }
            counterView = menuItem.actionView?.findViewById(R.id.ll_counter_view)
            counterTextView = menuItem.actionView?.findViewById(R.id.tv_counter)
            updateCounter()
        }
    }


    // Registering listener for updating counter
    override fun onStart() {
        super.onStart()
        // Refreshes the badge right away, because changes made while stopped were not observed.
        cartProductList.addChangeListener { _ -> updateCounter() }
        updateCounter()
    }

    // Unsubscribe listener
    override fun onStop() {
        super.onStop()
        cartProductList.removeAllChangeListeners()
    }

    private fun updateCounter() {
        var sum = 0
        // The price is looked up by id for each entry; for example, prices 50 and 20 with counts 3
        // and 1 give 50*3 + 20*1 = 170.
        for (cartProduct in cartProductList) {
            sum += registry().provideDb().getProductPrice(cartProduct.id) * cartProduct.count
        }
        this.cartProductPriceCounter = sum
        if (this.cartProductPriceCounter > 0) {
            counterView?.visibility = View.VISIBLE
            counterTextView?.text = "" + this.cartProductPriceCounter
        } else {
            // A total of zero or less hides the badge and blanks its text.
            counterView?.visibility = View.GONE
            counterTextView?.text = ""
        }
    }

}
