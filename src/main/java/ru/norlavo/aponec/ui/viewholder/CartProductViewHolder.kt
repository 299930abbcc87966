/*
 * Holds one cart row together with its ItemCartBinding, which is bound from the row view when the
 * holder is created.
 */
package ru.norlavo.aponec.ui.viewholder

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View

import ru.norlavo.aponec.databinding.ItemCartBinding

class CartProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemCartBinding

    init {
        binding = DataBindingUtil.bind(view)
    }
}
