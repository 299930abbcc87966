/*
 * Shows order history rows in the item_history layout, each with its date turned into a display
 * name by DateMapper and its price formatted by SpannableUtils. Rows set no click listeners, so
 * they only display data.
 */
package ru.norlavo.aponec.ui.adapter

import a.evtuh.corelin.mappers.DateMapper
import android.content.Context
import android.support.v7.widget.RecyclerView
import ru.norlavo.aponec.R
import ru.norlavo.aponec.db.models.History
import ru.norlavo.aponec.ui.viewholder.HistoryViewHolder
import ru.norlavo.aponec.utils.SpannableUtils

class HistoryAdapter(context: Context, items: List<History> = ArrayList()) :
        BaseAdapter<History>(context, items) {
    override fun createViewHolder(viewType: Int): RecyclerView.ViewHolder = createHistoryViewHolder()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, itemData: History, position: Int) {
        when (holder) {
            is HistoryViewHolder -> bindHistoryViewHolder(holder, itemData, position)
        }
    }

    private fun createHistoryViewHolder(): HistoryViewHolder =
            HistoryViewHolder(createView(R.layout.item_history))

    private fun bindHistoryViewHolder(viewHolder: HistoryViewHolder, item: History, position: Int) {
        viewHolder.binding.apply {
            date = DateMapper.dateToDateName(item.date)
            // The price is bound as the value that SpannableUtils.getRoubleProductCartItem
            // returns, not as the raw field.
            price = SpannableUtils.getRoubleProductCartItem(item.price)
        }
    }

}
