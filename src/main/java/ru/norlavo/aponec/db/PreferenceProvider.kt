/*
 * Keeps app settings and signed-in user data in the default SharedPreferences, one key per value
 * from the companion object. Getters return the stored value, or a fixed default when the key is
 * absent. Setters write through edit().apply(), so the in-memory value changes at once and the
 * disk write happens in the background. isSigned and logOut both depend on the stored user token.
 */
package ru.norlavo.aponec.db

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils

class PreferenceProvider(val context: Context) {

    val mPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Preference keys. Renaming one leaves values already stored under the old key unreachable.
     */
    companion object {

        const val NAME = "name"
        const val PHONE = "phone"
        const val SUPPORT_PHONE = "support_phone"
        const val EMAIL = "email"
        const val ADDRESS = "address"
        const val LAST_SMS_CODE_SENT = "last_sms_code_sent"
        const val USER_TOKEN = "user_token"
        const val USER_NAME = "user_name"
        const val USER_PHONE = "user_phone"
        const val USER_DISCONTE = "user_disconte"
        const val USER_BONUSES_COUNTER = "user_bonuses_counter"
        const val USER_BONUSES_TEXT = "user_bonuses_text"
        const val REGISTER_TEXT = "register_text"
        const val THEME_TYPE = "theme_type"
        const val FIRST_LAUNCH = "first_launch"
        const val ORDER_ACCEPT_PHONE = "order_accept_phone"
        const val ORDER_ACCEPT_TEXT = "order_accept_text"
    }

    /**
     * True once setUserToken has stored a non-empty token. A missing key (default empty) and the
     * empty string written by logOut both make it false.
     */
    fun isSigned(): Boolean {
        return !TextUtils.isEmpty(userToken)
    }
    /**
     * A missing string key comes back as an empty string rather than null, so an unset value and a
     * cleared one look the same to callers.
     */
    fun getName(): String? = mPreferences.getString(NAME, "")
    fun getPhone(): String? = mPreferences.getString(PHONE, "")
    fun getSupportPhone(): String = mPreferences.getString(SUPPORT_PHONE, "")
    fun getEmail(): String? = mPreferences.getString(EMAIL, "")
    fun getAddress(): String? = mPreferences.getString(ADDRESS, "")
    val userToken: String get() = mPreferences.getString(USER_TOKEN, "")
    val userName: String? get() = mPreferences.getString(USER_NAME, "")
    val userPhone: String get() = mPreferences.getString(USER_PHONE, "")
    val userDisconte: String? get() = mPreferences.getString(USER_DISCONTE, "")
    /**
     * Returns 0 when nothing is stored, the same value logOut writes.
     */
    fun getUserBonusesCounter(): Int = mPreferences.getInt(USER_BONUSES_COUNTER, 0)
    fun getUserBonusesText(): String? = mPreferences.getString(USER_BONUSES_TEXT, "")
    val registerText: String? get() = mPreferences.getString(REGISTER_TEXT, "")
    /**
     * Reads true until setFirstLaunch stores false. Nothing in this class sets it back to true,
     * and logOut leaves it alone.
     */
    fun isFirstLaunch(): Boolean = mPreferences.getBoolean(FIRST_LAUNCH, true)
    val orderAcceptPhone: String? get() = mPreferences.getString(ORDER_ACCEPT_PHONE, "")
    val orderAcceptText: String? get() = mPreferences.getString(ORDER_ACCEPT_TEXT, "")
    fun setName(value: CharSequence) = mPreferences.edit().putString(NAME, value.toString()).apply()
    fun setPhone(value: CharSequence) = mPreferences.edit().putString(PHONE, value.toString()).apply()
    fun setSupportPhone(value: CharSequence) = mPreferences.edit().putString(SUPPORT_PHONE, value.toString()).apply()
    fun setEmail(value: CharSequence) = mPreferences.edit().putString(EMAIL, value.toString()).apply()
    fun setAddress(value: CharSequence) = mPreferences.edit().putString(ADDRESS, value.toString()).apply()
    /**
     * Returns 0 when never set, and logOut does not reset it.
     */
    var lastSmsCodeSent: Long
        get() = mPreferences.getLong(LAST_SMS_CODE_SENT, 0)
        set(value) = mPreferences.edit().putLong(LAST_SMS_CODE_SENT, value).apply()
    fun setUserToken(value: String) = mPreferences.edit().putString(USER_TOKEN, value).apply()
    fun setUserName(value: String) = mPreferences.edit().putString(USER_NAME, value).apply()
    fun setUserPhone(value: String) = mPreferences.edit().putString(USER_PHONE, value).apply()
    fun setUserDisconte(value: String) = mPreferences.edit().putString(USER_DISCONTE, value).apply()
    fun setUserBonusesCounter(value: Int) = mPreferences.edit().putInt(USER_BONUSES_COUNTER, value).apply()
    fun setUserBonusesText(value: String) = mPreferences.edit().putString(USER_BONUSES_TEXT, value).apply()
    fun setRegisterText(value: String) = mPreferences.edit().putString(REGISTER_TEXT, value).apply()
    /**
     * 0 is both the default and the value isThemeDark treats as dark, so with no stored value the
     * theme reports as dark.
     */
    var themeType: Int
        get() = mPreferences.getInt(THEME_TYPE, 0)
        set(value) = mPreferences.edit().putInt(THEME_TYPE, value).apply()
    fun setFirstLaunch() = mPreferences.edit().putBoolean(FIRST_LAUNCH, false).apply()
    fun setOrderAcceptPhone(value: String) = mPreferences.edit().putString(ORDER_ACCEPT_PHONE, value).apply()
    fun setOrderAcceptText(value: String) = mPreferences.edit().putString(ORDER_ACCEPT_TEXT, value).apply()

    fun isThemeDark(): Boolean {
        return themeType == 0
    }

    /**
     * Overwrites the profile and user fields with empty strings and the bonus counter with 0,
     * which makes isSigned false. Support phone, bonus and register texts, theme, first-launch
     * flag, SMS time and order-accept values are kept. Each setter runs its own apply(), so these
     * are nine separate edits, not one batch.
     */
    fun logOut() {
        setName("")
        setPhone("")
        setEmail("")
        setAddress("")
        setUserToken("")
        setUserName("")
        setUserPhone("")
        setUserDisconte("")
        setUserBonusesCounter(0)
    }
}
