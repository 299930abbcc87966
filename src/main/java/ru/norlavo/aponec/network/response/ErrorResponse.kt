/*
 * Turns a failure into a numeric code, then, on demand, into a localized text looked up through
 * the Registry's resources. getErrorMessage goes by code alone and never reads or writes the
 * message field.
 */
package ru.norlavo.aponec.network.response

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.entity.AUTHORIZE_ERROR
import ru.norlavo.aponec.entity.EMPTY_CATEGORIES_ERROR
import ru.norlavo.aponec.entity.EMPTY_PRODUCTS_ERROR
import ru.norlavo.aponec.entity.NETWORK_ERROR
import ru.norlavo.aponec.entity.UNKNOWN_ERROR

class ErrorResponse {
    /**
     * Starts as UNKNOWN_ERROR, so a constructor that leaves it untouched still maps to the
     * unknown-error text.
     */
    var code: Long = UNKNOWN_ERROR
    var message: String = ""

    /**
     * Any value is accepted; a code outside the known constants falls through to the unknown text
     * in getErrorMessage.
     */
    constructor(code: Long) {
        this.code = code
    }

    /**
     * The throwable is ignored, so code stays UNKNOWN_ERROR.
     */
    constructor(throwable: Throwable)

    /**
     * Every BaseResponse becomes AUTHORIZE_ERROR and shows the authorization error text.
     */
    constructor(response: BaseResponse) {
        code = AUTHORIZE_ERROR
    }

    /**
     * Looks the string up at call time, so the Registry must already provide resources when this
     * runs.
     */
    fun getErrorMessage(): String {
        return when (code) {
            UNKNOWN_ERROR -> Registry.registry().provideResources().getString(R.string.error_unknown)
            NETWORK_ERROR -> Registry.registry().provideResources().getString(R.string.error_network)
            // Both empty-list errors share one text.
            EMPTY_CATEGORIES_ERROR -> Registry.registry().provideResources().getString(R.string.error_empty_list)
            EMPTY_PRODUCTS_ERROR -> Registry.registry().provideResources().getString(R.string.error_empty_list)
            AUTHORIZE_ERROR -> Registry.registry().provideResources().getString(R.string.error_authorize)
            else -> Registry.registry().provideResources().getString(R.string.error_unknown)
        }
    }

}
