/*
 * Registration reply that carries only the inherited BaseResponse status, action and message.
 */
package ru.norlavo.aponec.network.response

class RegistrationResponse : BaseResponse()
