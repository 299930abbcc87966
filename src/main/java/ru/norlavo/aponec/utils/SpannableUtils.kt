/*
 * Builds one price label. The price is formatted into a string resource and split into two styles
 * that depend on the theme: the leading digits get the 14-size medium primary appearance and the
 * rest gets the 14-size secondary one.
 */
package ru.norlavo.aponec.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry

object SpannableUtils {

    /**
     * The span boundaries rest on price.toString().length, so the formatted text must begin with
     * the number; for a price of 1200 the split falls at index 4. The result matches the top-level
     * getRoubleProductCartItem in SpannableUtilsKt.
     */
    fun getRoubleProductCartItem(price: Int): Spannable {
        val textPrice =
            Registry.registry().provideResources().getString(R.string.price_rouble, price)
        val spannable = SpannableString(textPrice)
        spannable.setSpan(
            TextAppearanceSpan(
                Registry.registry().provideContext(),
                if (Registry.registry().providePreference().isThemeDark())
                    R.style.TextView_Primary14_MediumDark
                else
                    R.style.TextView_Primary14_MediumLight
            ),
            0, price.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TextAppearanceSpan(
                Registry.registry().provideContext(),
                if (Registry.registry().providePreference().isThemeDark())
                    R.style.TextView_Secondary14Dark
                else
                    R.style.TextView_Secondary14Light
            ),
            price.toString().length, textPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

}
