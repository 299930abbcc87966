/*
 * Parses an HTML string into a Spanned, passing the legacy mode flag on API 24 and up and using
 * the one-argument call on older versions.
 */
package a.evtuh.corelin.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import kotlin.jvm.JvmStatic

object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }
}
