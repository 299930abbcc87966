/*
 * Shows information about the first cafe in the database: a paged image gallery with an indicator,
 * and text fields bound from the cafe record. The cafe is read once, when the fragment is
 * constructed. afterCreate sets the toolbar title and an empty menu, then fills the pager and the
 * text bindings. If there is no cafe, both steps do nothing.
 */
package ru.norlavo.aponec.ui.fragment

import android.support.v7.widget.Toolbar
import android.view.View

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentAboutCafeBinding
import ru.norlavo.aponec.databinding.LayoutVewTextBinding
import ru.norlavo.aponec.db.models.Cafe
import ru.norlavo.aponec.ui.adapter.ImagesPageAdapter

class AboutCafeFragment : BaseFragment<FragmentAboutCafeBinding>() {

    private var cafe: Cafe? = null
    private var imagesAdapter: ImagesPageAdapter? = null

    init {
        // Runs at construction, before any view exists. provideDb() may return null, which leaves
        // cafe null.
        cafe = registry().provideDb()?.firstCafe
    }

    override fun getLayoutId(): Int = R.layout.fragment_about_cafe

    override fun afterCreate() {
        setTitle(R.string.title_about_cafe)
        // Uses an empty menu whose listener handles no clicks.
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { false })
        initViewPager()
        initData()
    }

    private fun initViewPager() {
        if (cafe != null) {
            // Hides the pager frame when the cafe has no images. The adapter and indicator are set
            // up only when images exist.
            binding.flViewPager.visibility = if (cafe?.images!!.isEmpty()) View.GONE else View.VISIBLE
            if (cafe?.images!!.isNotEmpty()) {
                imagesAdapter = ImagesPageAdapter(childFragmentManager, cafe?.images!!, cafe?.id!!)
                binding.viewPager.setAdapter(imagesAdapter)
                binding.indicator.setViewPager(binding.viewPager)
            }
        }
    }

    private fun initData() {
        if (cafe != null) {
            binding?.run {
                setMinPrice(getString(R.string.cafe_info_min_price_from, cafe?.longtitle))
                setPaymentTypes(cafe?.tv_foto!!)

                // Clears earlier rows so a repeated call does not stack addresses. A single row
                // then shows the content field.
                llAddresses.removeAllViews()
                val addressBind = LayoutVewTextBinding.inflate(layoutInflater)
                addressBind.setValue(cafe?.content)
                llAddresses.addView(addressBind.root)

                fbPayments.removeAllViews()

                setAboutCafe(cafe?.introtext)
                setValueMonday(cafe?.description)
                setValueTuesday(cafe?.description)
                setValueWednesday(cafe?.description)
                setValueThursday(cafe?.description)
                setValueFriday(cafe?.description)
                setValueSaturday(cafe?.description)
                setValueSunday(cafe?.description)
            }
        }
    }

}
