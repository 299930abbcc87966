package ru.norlavo.aponec.ui.adapter

import a.evtuh.corelin.ui.adapters.BaseAdapterCore
import android.content.Context
import android.support.v7.widget.RecyclerView

abstract class BaseAdapter<T>(context: Context,
                              items: List<T> = ArrayList())
    : BaseAdapterCore<T>(context, items) {
    /**
     * Subclasses bind through bindViewHolder, receiving the item already looked up for this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) = bindViewHolder(holder, getItem(position), position)
}
