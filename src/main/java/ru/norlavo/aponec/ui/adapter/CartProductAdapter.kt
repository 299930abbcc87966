/*
 * Shows cart products in a list using the item_cart layout, binding image, name, price and the
 * cart count read from the database. Plus and minus taps go to an optional listener and then ask
 * the list to redraw that row, which rebinds it and rereads the count.
 */
package ru.norlavo.aponec.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.db.models.Product
import ru.norlavo.aponec.mappers.ImageMapper
import ru.norlavo.aponec.ui.callbacks.OnCartEventListener
import ru.norlavo.aponec.ui.viewholder.CartProductViewHolder

class CartProductAdapter(context: Context, items: List<Product> = ArrayList()) :
        BaseAdapter<Product>(context, items) {
    /**
     * Receives add and remove taps; when null, a tap only refreshes the row.
     */
    var onCartEventListener: OnCartEventListener? = null

    override fun createViewHolder(viewType: Int): RecyclerView.ViewHolder = createCartProductViewHolder()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, itemData: Product, position: Int) {
        when (holder) {
            is CartProductViewHolder -> bindCartProductViewHolder(holder, itemData, position)
        }
    }

    private fun createCartProductViewHolder(): CartProductViewHolder =
            CartProductViewHolder(createView(R.layout.item_cart))

    private fun bindCartProductViewHolder(viewHolder: CartProductViewHolder, item: Product, position: Int) {
        viewHolder.binding.apply {
            imagePath = ImageMapper.imagePath(item.tv_foto)
            productName = item.pagetitle
            productPrice = item.tv_price
            // Read on every bind, so after notifyItemChanged the shown count reflects whatever the
            // listener stored.
            counter = Registry.registry().provideDb().getCartProductCount(item.id)
            ivAdd.setOnClickListener {
                onCartEventListener?.onAddToCart(item)
                // Uses the position captured when the row was bound, with the item passed as the
                // change payload.
                notifyItemChanged(position, item)
            }
            ivRemove.setOnClickListener {
                onCartEventListener?.onRemoveFromCart(item)
                notifyItemChanged(position, item)
            }
        }
    }
}
