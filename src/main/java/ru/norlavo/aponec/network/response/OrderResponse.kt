/*
 * Order reply with no fields of its own; it carries only the inherited status, action and message.
 */
package ru.norlavo.aponec.network.response

class OrderResponse : BaseResponse()
