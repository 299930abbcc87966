/*
 * Shared base for server replies that carry status, action and message strings. Success is any
 * status other than error, compared without regard to case.
 */
package ru.norlavo.aponec.network.response

abstract class BaseResponse(
        val status: String = "",
        val action: String = "",
        val message: String = ""
) {

    /**
     * A blank status counts as success, and so does done.
     */
    val isSuccess: Boolean
        get() = !status.equals(STATUS_ERROR, ignoreCase = true)

    companion object {
        const val STATUS_ERROR = "error"
        const val STATUS_DONE = "done"

        const val ACTION_REGISTRATION = "registration"
        const val ACTION_CHECK_CODE = "verification"
        const val ACTION_BONUSES = "bonuses"
        const val ACTION_PROFILE = "view"
    }
}
