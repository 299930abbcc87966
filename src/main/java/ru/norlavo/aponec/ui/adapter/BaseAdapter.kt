/*
 * Common base for the list adapters here, passing context and items unchanged to BaseAdapterCore;
 * items default to an empty list.
 */
package ru.norlavo.aponec.ui.adapter

import a.evtuh.corelin.ui.adapters.BaseAdapterCore
import android.content.Context

abstract class BaseAdapter<T>(context: Context,
                              items: List<T> = ArrayList())
    : BaseAdapterCore<T>(context, items)
