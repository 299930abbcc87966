/*
 * Shows details from the first delivery record in the database: delivery time, card payment text
 * and image, an HTML payment description, and an HTML block rendered in a WebView. afterCreate
 * sets the title and an empty menu, then binds these values if a record exists. A click listener
 * bound to the layout leads to order history, and goes through sign-up when the user is not signed
 * in.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.utils.HtmlUtils

import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebSettings

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentAboutDeliveryBinding
import ru.norlavo.aponec.db.models.Delivery
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router

class AboutDeliveryFragment : BaseFragment<FragmentAboutDeliveryBinding>() {

    var delivery: Delivery ?= null

    init {
        delivery = registry().provideDb()?.firstDelivery
    }

    override fun getLayoutId(): Int = R.layout.fragment_about_delivery

    override fun afterCreate() {
        setTitle(getString(R.string.title_about_delivery))
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { false })

        initData()
    }

    private fun initData() {
        if (delivery != null) {
            binding?.run {
                setDeliveryTime(delivery?.longtitle)
                setCardPayText(delivery?.description)
                setCardImagePath(delivery?.tv_foto)
                // Null content becomes empty text instead of being passed to the HTML parser.
                setPaymentDescription(HtmlUtils.fromHtml(delivery?.content ?: ""))

                // Wraps introtext in a body with no margin or padding so the content reaches the
                // WebView edges.
                vwDeliveryZones.loadData("<body style='margin:0;padding:0;'>${delivery?.introtext}</body>","text/html", null)
                vwDeliveryZones.settings.javaScriptCanOpenWindowsAutomatically = true
                vwDeliveryZones.settings.javaScriptEnabled = true
                vwDeliveryZones.settings.builtInZoomControls = true
                vwDeliveryZones.settings.pluginState = WebSettings.PluginState.ON
                vwDeliveryZones.setBackgroundColor(ContextCompat.getColor(context!!, R.color.black))

                setOnClickListener(View.OnClickListener {
                    // Signed-in users go straight to history in the main activity. Other users
                    // open sign-up, with history as the next fragment.
                    if (registry().providePreference().isSigned()) router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_HISTORY_CODE)
                    else router.openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_HISTORY_CODE)
                })
            }
        }
    }
}
