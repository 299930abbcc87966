/*
 * Input checks that each reject empty or whitespace-only text before applying their own rule.
 */
package a.evtuh.corelin.utils

import android.text.TextUtils
import android.util.Patterns

object ValidationUtils {

    fun isEmailValid(email: CharSequence): Boolean {
        // The pattern sees the untrimmed input, so surrounding spaces make an otherwise valid
        // address fail.
        return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isPhoneValid(phone: CharSequence): Boolean {
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone.trim()) && Patterns.PHONE.matcher(phone).matches()
    }

    fun isPasswordValid(password: CharSequence): Boolean {
        // Length counts the untrimmed text, so "  abcd" passes as six characters.
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(password.trim()) && password.length >= 6
    }

    fun isTextValid(text: CharSequence): Boolean {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())
    }
}
