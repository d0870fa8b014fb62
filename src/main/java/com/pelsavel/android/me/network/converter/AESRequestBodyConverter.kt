/*
 * Writes a value as UTF-8 JSON through the given Gson adapter into an in-memory buffer, then
 * returns the bytes as a request body typed application/json. The value is sent as plain JSON.
 */
package com.pelsavel.android.me.network.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import java.io.OutputStreamWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class AESRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<T, RequestBody> {
    companion object {
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. If the buffer
        // were read before this, buffered characters would be missing from the body.
        jsonWriter.close()
        // This drains the whole buffer into an immutable ByteString for the request body.
        val byteString = buffer.readByteString()
        return byteString.toRequestBody(MEDIA_TYPE)
    }
}
