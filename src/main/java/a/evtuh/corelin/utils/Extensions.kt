/*
 * Extensions for stripping non-digits, rounding to a step, picking the nearest list value and
 * toggling view visibility.
 */
package a.evtuh.corelin.utils

import android.view.View

fun String.removeNotDigits(): String {
    return this.replace(Regex("""\D+"""), "")
}

fun Int.roundUp(minStep: Int): Int {
    return this.toFloat().roundUp(minStep.toFloat()).toInt()
}

fun Int.roundDown(minStep: Int): Int {
    return this.toFloat().roundDown(minStep.toFloat()).toInt()
}

/**
 * Moves to each element strictly closer than the current pick, so ties keep the earlier one: 5 in
 * [3, 7] gives 3.
 */
fun Int.closest(array: List<Int>) : Int {
    if (array.isEmpty()) return this

    var closest = array[0]
    array.asSequence()
            .filter { Math.abs(this - closest) > Math.abs(it - this) }
            .forEach { closest = it }

    return closest
}

fun Float.roundUp(minStep: Float): Float {
    return roundTo(minStep) {
        Math.ceil(it)
    }
}

fun Float.roundDown(minStep: Float): Float {
    return roundTo(minStep) {
        Math.floor(it)
    }
}

private inline fun Float.roundTo(minStep: Float, roundFun: (Double) -> Double): Float {
    // Divides by the step, rounds to a whole count, then multiplies back: 23 with step 10 rounds
    // up to 30 and down to 20.
    return (roundFun(this.toDouble() / minStep) * minStep).toFloat()
}

fun View.visibile(visible: Boolean) {
    // false uses GONE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
