package ru.norlavo.aponec.mappers

import android.text.TextUtils

object SmsMapper {
    /**
     * Split sms message by spaces
     * @return code (the last word)
     */
    @JvmStatic
    fun codeFromSms(smsBody: String): String {
        if (TextUtils.isEmpty(smsBody)) {
            return ""
        }
        // Returns the last space-separated word, so "Your code 1234" gives "1234". A trailing
        // space gives "".
        return smsBody.split(" ").last()
    }
}
