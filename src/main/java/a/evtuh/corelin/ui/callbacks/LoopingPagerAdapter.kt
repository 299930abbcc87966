/*
 * Exposes the number of distinct items behind a looping pager's count.
 */
package a.evtuh.corelin.ui.callbacks

interface LoopingPagerAdapter {
    fun getRealCount(): Int
}
