package io.gallero.sdk.flutter

import android.util.Base64
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** Gson adapter that writes a ByteArray as Base64 text and reads it back. */
class ByteArrayToBase64TypeAdapter : TypeAdapter<ByteArray>() {
    override fun write(out: JsonWriter, value: ByteArray?) {
        if (value == null) out.nullValue() else out.value(Base64.encodeToString(value, Base64.NO_WRAP))
    }

    override fun read(reader: JsonReader): ByteArray = Base64.decode(reader.nextString(), Base64.NO_WRAP)
}
