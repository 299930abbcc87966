/*
 * Login reply that adds phone and uniqid strings to the BaseResponse status fields.
 */
package ru.norlavo.aponec.network.response

class LoginResponse(
        val phone: String = "",
        val uniqid: String = ""
) : BaseResponse()
