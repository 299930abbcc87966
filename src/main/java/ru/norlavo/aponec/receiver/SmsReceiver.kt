package ru.norlavo.aponec.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import ru.norlavo.aponec.entity.SmsCode
import ru.norlavo.aponec.mappers.SmsMapper
import ru.norlavo.aponec.utils.RxBus

/**
 * Turns an incoming SMS into an SmsCode on RxBus, so an open code screen fills in the code and
 * checks it.
 */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A long message arrives in parts; the code is the last word of the whole text.
        val body = Telephony.Sms.Intents.getMessagesFromIntent(intent).joinToString("") { it.messageBody ?: "" }
        RxBus.publish(SmsCode(SmsMapper.codeFromSms(body)))
    }
}
