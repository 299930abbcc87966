package a.evtuh.corelin.mappers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateMapper {

    private val locale = Locale("ru")

    /**
     * Day, month name, year and time: "17 декабря 2026, 14:05".
     */
    fun dateToDateTimeName(date: Date): String = SimpleDateFormat("d MMMM yyyy, HH:mm", locale).format(date)

    /**
     * Day, month name and year: "17 декабря 2026".
     */
    fun dateToDateName(date: Date): String = SimpleDateFormat("d MMMM yyyy", locale).format(date)
}
