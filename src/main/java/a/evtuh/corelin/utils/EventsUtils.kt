/*
 * Opens external apps from a Context: the dialer prefilled with a phone number, or a browser for a
 * site address.
 */
package a.evtuh.corelin.utils

import a.evtuh.corelin.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.PhoneNumberUtils

object EventsUtils {

    fun openCaller(context: Context, phone: CharSequence) {
        // Below API 21 the number passes unchanged into the call_tel_uri format string.
        val normNumb = if (Build.VERSION.SDK_INT >= 21) PhoneNumberUtils.normalizeNumber(phone.toString()) else phone
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(context.getString(R.string.call_tel_uri, normNumb))
        context.startActivity(intent)
    }

    fun openSite(context: Context, siteUrl: CharSequence) {
        var url = siteUrl
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://$url"
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
        context.startActivity(browserIntent)
    }


}
