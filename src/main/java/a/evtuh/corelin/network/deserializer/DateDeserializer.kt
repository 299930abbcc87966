/*
 * Parses a JSON string into a Date by trying each pattern of dateFormats in order and returning
 * the first match; if none matches or the array is empty, it throws JsonParseException.
 */
package a.evtuh.corelin.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

class DateDeserializer(val dateFormats: Array<String>) : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        for (format: String in dateFormats) {
            try {
                // Each attempt gets its own formatter. parse(String) may stop before the end of
                // the text, so an earlier pattern that matches only a prefix wins.
                return SimpleDateFormat(format, Locale.getDefault()).parse(json?.asString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        throw JsonParseException("Unparseable date: \"" + json?.asString + "\". Supported formats: " + Arrays.toString(dateFormats))
    }

}
