/*
 * Gson adapter for Number fields: it writes the value as given, or JSON null for null, and reads
 * values as Double.
 */
package a.evtuh.corelin.network.typeadapters

import android.text.TextUtils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Number>() {

    override fun write(out: JsonWriter?, value: Number?) {
        if (value != null) out?.value(value)
        else out?.nullValue()
    }

    override fun read(inReader: JsonReader?): Number {
        // A JSON null token is consumed and read as 0, so the field is never left null.
        return if (inReader?.peek() == JsonToken.NULL) { inReader.nextNull(); 0 }
        else { val value = inReader?.nextString()
            // nextString also accepts unquoted numbers. An empty string reads as 0, and text such
            // as "abc" throws NumberFormatException.
            if (TextUtils.isEmpty(value))
                0
            else
                value!!.toDouble()
        }
    }

}
