/*
 * Shows products with the item_product layout, binding the whole Product and its cart count from
 * the database. Plus and minus taps go to an optional cart listener and then redraw that row so
 * the count is reread. Tapping the row itself forwards the item and its position to
 * onItemClickListener.
 */
package ru.norlavo.aponec.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.db.models.Product
import ru.norlavo.aponec.ui.callbacks.OnCartEventListener
import ru.norlavo.aponec.ui.viewholder.ProductViewHolder

class ProductAdapter(context: Context, items: List<Product> = ArrayList()) :
        BaseAdapter<Product>(context, items) {
    var onCartEventListener: OnCartEventListener? = null

    override fun createViewHolder(viewType: Int): RecyclerView.ViewHolder = createProductViewHolder()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, itemData: Product, position: Int) {
        when (holder) {
            is ProductViewHolder -> bindProductViewHolder(holder, itemData, position)
        }
    }

    private fun createProductViewHolder(): ProductViewHolder =
            ProductViewHolder(createView(R.layout.item_product))

    private fun bindProductViewHolder(viewHolder: ProductViewHolder, item: Product, position: Int) {
        viewHolder.binding.apply {
            product = item
            // Queried on every bind; the notifyItemChanged calls below rely on this to show the
            // updated count.
            counter = Registry.registry().provideDb().getCartProductCount(item.id)
            ivAdd.setOnClickListener {
                onCartEventListener?.onAddToCart(item)
                notifyItemChanged(position, item)
            }
            ivRemove.setOnClickListener {
                onCartEventListener?.onRemoveFromCart(item)
                notifyItemChanged(position, item)
            }
            // Kept separate from the add and remove buttons, which report to onCartEventListener
            // instead.
            rlItem.setOnClickListener { onItemClickListener?.onItemClicked(item, position) }
        }
    }
}
