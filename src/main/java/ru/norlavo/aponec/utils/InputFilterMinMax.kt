package ru.norlavo.aponec.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit whose resulting number falls outside min..max. An emptied field is allowed.
 */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        if (result.isEmpty()) return null
        val value = result.toIntOrNull()
        // null keeps the edit, "" drops it.
        return if (value != null && value in min..max) null else ""
    }
}
