/*
 * Draws a row of page dots for a ViewPager. setViewPager registers the view as the pager's page
 * listener and syncs the current dot at once. onPageSelected reduces the pager position modulo
 * getPageCount and redraws. onMeasure and onDraw size and place the dots from that same count and
 * from a radius and gap that scale with screen density. The scroll callbacks do nothing, so the
 * filled dot jumps on selection rather than sliding.
 */
package a.evtuh.corelin.ui.widgets.indicator

import a.evtuh.corelin.ui.callbacks.LoopingPagerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * One circle per page of the ViewPager, the current one filled. With a LoopingPagerAdapter only
 * its real pages are counted and the pager position is mapped onto them.
 */
class LoopingCirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val gap = 8 * density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; style = Paint.Style.STROKE; strokeWidth = density }

    var currentPage = 0
        private set

    fun setViewPager(viewPager: ViewPager) {
        // Detaches from any earlier pager, so its pages no longer move this indicator.
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        onPageSelected(viewPager.currentItem)
    }

    /**
     * Pages the indicator shows: the real count of a looping adapter, otherwise the adapter count.
     */
    fun getPageCount(): Int {
        val adapter = viewPager?.adapter ?: return 0
        return if (adapter is LoopingPagerAdapter) adapter.getRealCount() else adapter.count
    }

    override fun onPageSelected(position: Int) {
        val count = getPageCount()
        // With 3 pages counted, position 7 shows dot 7 % 3 = 1. With no pages the dot is 0 and no
        // division by zero happens.
        currentPage = if (count > 0) position % count else 0
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = getPageCount()
        // At density 2 the radius is 8 px and the gap 16 px, so 3 dots need 3*16 + 2*16 = 80 px
        // plus padding. max keeps the gap term at 0 when there are no pages.
        val width = (count * 2 * radius + Math.max(0, count - 1) * gap + paddingLeft + paddingRight).toInt()
        val height = (2 * radius + 2 * density + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = getPageCount()
        if (count == 0) return
        val total = count * 2 * radius + (count - 1) * gap
        // Centres the row horizontally. The first centre sits one radius in from the row's left
        // edge, and each next centre is 2 * radius + gap further on.
        var cx = (width - total) / 2 + radius
        val cy = height / 2f
        for (i in 0 until count) {
            // The current dot is filled first, then every dot gets the grey outline on top.
            if (i == currentPage) canvas.drawCircle(cx, cy, radius, fillPaint)
            canvas.drawCircle(cx, cy, radius, strokePaint)
            cx += 2 * radius + gap
        }
    }
}
