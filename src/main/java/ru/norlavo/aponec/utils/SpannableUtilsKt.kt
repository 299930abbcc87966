/*
 * Builds styled price, weight and bonus labels. Each function formats an integer into a string
 * resource, wraps the text in a SpannableString and lays TextAppearanceSpans over its pieces so
 * the number stands apart from the surrounding text. Styles come in dark and light pairs, picked
 * by the stored theme preference, which is read again for every span. The price functions assume
 * the text starts with the number, while the weight and bonus functions find the number with
 * indexOf. The JvmName annotation fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("SpannableUtilsKt")

package ru.norlavo.aponec.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry

/**
 * Builds the price label for a product list item: the leading digits get the 14-size medium
 * primary style and the rest gets the 8-size secondary style. For a price of 250 and a text that
 * starts with "250", the spans cover 0..3 and 3..end. A negative price counts its minus sign in
 * the length.
 */
fun getRoubleProductItem(price: Int): Spannable {
    val textPrice = Registry.registry().provideResources().getString(R.string.price_rouble, price)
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
                R.style.TextView_Secondary8Dark
            else
                R.style.TextView_Secondary8Light
        ),
        price.toString().length, textPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Uses the same split as getRoubleProductItem but puts the 14-size secondary style after the
 * number. SpannableUtils.getRoubleProductCartItem builds the same result.
 */
fun getRoubleProductCartItem(price: Int): Spannable {
    val textPrice = Registry.registry().provideResources().getString(R.string.price_rouble, price)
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

/**
 * Uses the same split, with the 12-size secondary style after the 14-size medium number.
 */
fun getRoubleProductCart(price: Int): Spannable {
    val textPrice = Registry.registry().provideResources().getString(R.string.price_rouble, price)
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
                R.style.TextView_Secondary12Dark
            else
                R.style.TextView_Secondary12Light
        ),
        price.toString().length, textPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Builds a larger variant: the number uses the 16-size medium primary style and the rest uses the
 * 12-size secondary style.
 */
fun getRoubleFullProductItem(price: Int): Spannable {
    val textPrice = Registry.registry().provideResources().getString(R.string.price_rouble, price)
    val spannable = SpannableString(textPrice)
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Primary16_MediumDark
            else
                R.style.TextView_Primary16_MediumLight
        ),
        0, price.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Secondary12Dark
            else
                R.style.TextView_Secondary12Light
        ),
        price.toString().length, textPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Builds a three-part weight label: plain primary text before the number, the number in the
 * 16-size medium style, and secondary text after it. The number is found with indexOf on
 * weight.toString(), so only its first occurrence counts. For a text such as "Net 300 g", indexOf
 * gives 4 and the spans cover 0..4, 4..7 and 7..end. The formatted text must contain the digits
 * exactly as toString writes them.
 */
fun getWeightProduct(weight: Int): Spannable {
    val textPrice = Registry.registry().provideResources().getString(R.string.weight_gram, weight)
    val spannable = SpannableString(textPrice)
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Primary14Dark
            else
                R.style.TextView_Primary14Light
        ),
        0, textPrice.indexOf(weight.toString()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Primary16_MediumDark
            else
                R.style.TextView_Primary16_MediumLight
        ),

        textPrice.indexOf(weight.toString()),
        textPrice.indexOf(weight.toString()) + weight.toString().length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Starts where the number ends, so the three spans tile the text without overlapping.
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Secondary12Dark
            else
                R.style.TextView_Secondary12Light
        ),
        textPrice.indexOf(weight.toString()) + weight.toString().length, textPrice.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Uses the same three-part layout as getWeightProduct around the bonus count, which is found with
 * indexOf on bonuses.toString(). Only the first occurrence counts, so a prefix that already
 * contains the same digits would shift the highlight onto the prefix.
 */
fun getAvailableBonuses(bonuses: Int): Spannable {
    val text = Registry.registry().provideResources().getString(R.string.available_bonuses, bonuses)
    val spannable = SpannableString(text)
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Primary14Dark
            else
                R.style.TextView_Primary14Light
        ),
        0, text.indexOf(bonuses.toString()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Styles the count with one red medium style in both themes, with no preference check.
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            R.style.TextView_Primary14_Medium_Red
        ),
        text.indexOf(bonuses.toString()),
        text.indexOf(bonuses.toString()) + bonuses.toString().length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Secondary14Dark
            else
                R.style.TextView_Secondary14Light
        ),
        text.indexOf(bonuses.toString()) + bonuses.toString().length, text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Styles the whole sign-in prompt with the 14-size primary style, then colours its first word red
 * on top.
 */
fun getAuthTextCart(bonuses: Int): Spannable {
    val text = Registry.registry().provideResources().getString(R.string.sign_in_to_get_bonuses)
    // length of the first word, which is highlighted in red
    val subText = text.split(" ")[0].length
    val spannable = SpannableString(text)
    spannable.setSpan(
        TextAppearanceSpan(
            Registry.registry().provideContext(),
            if (Registry.registry().providePreference().isThemeDark())
                R.style.TextView_Primary14Dark
            else
                R.style.TextView_Primary14Light
        ),
        0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Colours only the first word red. When the text has no space, split returns the whole text as
    // its first piece, so all of it turns red.
    spannable.setSpan(
        ForegroundColorSpan(Color.RED),
        0, subText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}
