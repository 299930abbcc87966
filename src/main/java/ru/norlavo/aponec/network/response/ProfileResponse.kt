/*
 * Profile reply with name, phone and discount strings on top of BaseResponse; the discount is kept
 * as text.
 */
package ru.norlavo.aponec.network.response

class ProfileResponse(
        val name: String = "",
        val phone: String = "",
        val discount: String = ""
): BaseResponse()
