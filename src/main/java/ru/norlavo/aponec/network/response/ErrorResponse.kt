package ru.norlavo.aponec.network.response

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry

class ErrorResponse {
    // 499 stands for an unknown error
    var code: Long = 499
    var message: String = ""

    constructor(code: Long) {
        this.code = code
    }

    /**
     * The throwable is ignored, so code stays 499 (unknown error).
     */
    constructor(throwable: Throwable)

    /**
     * Every BaseResponse becomes code 493 and shows the authorization error text.
     */
    constructor(response: BaseResponse) {
        code = 493
    }

    fun getErrorMessage(): String {
        return when (code) {
            499L -> Registry.registry().provideResources().getString(R.string.error_unknown)
            404L -> Registry.registry().provideResources().getString(R.string.error_network)
            // 491 and 492 share the empty-list text.
            491L -> Registry.registry().provideResources().getString(R.string.error_empty_list)
            492L -> Registry.registry().provideResources().getString(R.string.error_empty_list)
            493L -> Registry.registry().provideResources().getString(R.string.error_authorize)
            else -> Registry.registry().provideResources().getString(R.string.error_unknown)
        }
    }

}
