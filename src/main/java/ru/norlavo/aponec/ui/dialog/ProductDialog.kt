/*
 * Shows one product in a dialog and lets the user change its quantity in the cart. newInstance
 * puts the product id in the arguments, and onCreate resolves it from the database. onCreateDialog
 * then calls initUi, which binds that product and wires the buttons. Add and remove taps are
 * passed to onCartEventListener, and the counter is then reread from the database.
 */
package ru.norlavo.aponec.ui.dialog

import a.evtuh.corelin.ui.dialog.BaseCustomDialogCore

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.databinding.LayoutProductBinding
import ru.norlavo.aponec.db.models.Product
import ru.norlavo.aponec.ui.callbacks.OnCartEventListener

class ProductDialog : BaseCustomDialogCore() {

    private var binding: LayoutProductBinding ?= null

    companion object {
        private const val PRODUCT_ID = "argument_product_id"
        const val TAG = "ProductDialog"

        @JvmStatic
        fun newInstance(id: Long): ProductDialog {
            val dialog = ProductDialog()
            val args = Bundle()
            args.putLong(PRODUCT_ID, id)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Null when no arguments were given or the lookup returned nothing. In that case initUi binds
     * nothing and attaches no button listeners.
     */
    private var currentProduct: Product ?= null

    /**
     * The host sets this before the buttons are used. If it is null, taps change nothing in the
     * cart but still refresh the counter.
     */
    var onCartEventListener: OnCartEventListener ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the id is missing from the arguments, it falls back to 0.
        if (arguments != null) currentProduct = Registry.registry().provideDb().getProduct(arguments.getLong(PRODUCT_ID, 0L))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = mInflater.inflate(R.layout.layout_product, null)
        initUi(view)

        val dialogBuilder = AlertDialog.Builder(mActivity, if (Registry.registry().providePreference().isThemeDark()) R.style.AppCompatAlertDialogStyleDark_WithBorder else R.style.AppCompatDialogStyle)
        dialogBuilder.setView(view)
        return dialogBuilder.create()
    }

    override fun initUi(view: View) {
        binding = DataBindingUtil.bind(view)
        Log.e("Test","@@@@@@")
        if (currentProduct != null && binding != null) {
            binding?.setProduct(currentProduct!!)
            binding?.setCounter(Registry.registry().provideDb().getCartProductCount(currentProduct?.id ?: 0L))

            binding?.setOnCloseClickListener(View.OnClickListener { dismiss() })
            binding?.setOnAddClickListener(View.OnClickListener {
                // Passes true to ask for refreshed data, then rereads the count so the counter
                // shows whatever the listener stored.
                onCartEventListener?.onAddToCart(currentProduct!!, true)
                updateCount()
            })

            binding?.setOnRemoveClickListener(View.OnClickListener {
                onCartEventListener?.onRemoveFromCart(currentProduct!!, true)
                updateCount()
            })
        }
    }

    private fun updateCount() {
        if (binding != null) {
            binding?.setCounter(Registry.registry().provideDb().getCartProductCount(currentProduct?.id ?: 0L))
        }
    }
}
