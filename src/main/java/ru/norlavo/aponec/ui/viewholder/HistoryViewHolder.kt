/*
 * Holds one history row together with its ItemHistoryBinding, which is bound from the row view
 * when the holder is created.
 */
package ru.norlavo.aponec.ui.viewholder

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View

import ru.norlavo.aponec.databinding.ItemHistoryBinding

class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemHistoryBinding

    init {
        binding = DataBindingUtil.bind(view)
    }
}
