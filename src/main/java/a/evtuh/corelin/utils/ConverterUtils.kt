/*
 * Text helpers: two predicates test the last digits of a number string, and a normalizer keeps
 * only digits and a leading plus, with two thin wrappers over it.
 */
package a.evtuh.corelin.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils

object ConverterUtils {

    fun conditionFor1(text: String): Boolean {
        // True for endings such as 1, 21 and 101, false for 11 and 111; the check is on text only.
        return text.endsWith("1") && !text.endsWith("11")
    }

    fun conditionFor234(text: String): Boolean {
        // Same rule for 2, 3 and 4: "22" and "104" pass, "12" and "14" do not.
        return text.endsWith("2") && !text.endsWith("12") || text.endsWith("3") && !text.endsWith("13") || text.endsWith("4") && !text.endsWith("14")
    }

    fun normalizedPhone(phone: String): String {
        return normalizeNumber(phone)
    }

    fun normalizedPhoneWithoutPlus(phone: String): String {
        return normalizeNumber(phone).replace("+", "")
    }

    fun normalizeNumber(phoneNumber: String): String {
        if (TextUtils.isEmpty(phoneNumber)) {
            return ""
        }
        val sb = StringBuilder()
        val len = phoneNumber.length
        for (i in 0 until len) {
            val c = phoneNumber[i]
            // Character.digit() supports ASCII and Unicode digits (fullwidth, Arabic-Indic, etc.)
            val digit = Character.digit(c, 10)
            if (digit != -1) {
                sb.append(digit)
            } else if (sb.isEmpty() && c == '+') {
                sb.append(c)
            } else if (c in 'a'..'z' || c in 'A'..'Z') {
                // Any Latin letter restarts the whole conversion on the keypad-mapped string, so
                // "1-800-FLOWERS" ends as "18003569377".
                val convLetters = PhoneNumberUtils.convertKeypadLettersToDigits(phoneNumber)
                return normalizeNumber(convLetters)
            }
        }
        return sb.toString()
    }
}
