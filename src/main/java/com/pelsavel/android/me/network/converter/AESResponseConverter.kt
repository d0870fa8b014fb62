/*
 * Turns a response body into T. When aesKey is non-empty, the whole body is read as text, passed
 * to CryptoHelper.decrypt, and the decrypted text is parsed. If decryption yields null or empty,
 * the original text is parsed instead. Without a key, the body's character stream is parsed
 * directly.
 */
package com.pelsavel.android.me.network.converter

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.pelsavel.android.me.core.AdSdk
import crypto.CryptoHelper
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Description: 对返回的响应进行AES解密
 **/
class AESResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>, private val aesKey: String?) :
    Converter<ResponseBody, T> {

    /**
     * Reads exactly one JSON value and then requires end of document. Any trailing content, such
     * as a second object, throws JsonIOException rather than being ignored.
     */
    @Throws(IOException::class)
    private fun gsonConvert(reader: Reader): T {
        val jsonReader = gson.newJsonReader(reader)
        val result = adapter.read(jsonReader)
        if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
            return result
        }
        throw JsonIOException("JSON document was not fully consumed.")
    }

    /**
     * The use block closes the body in both branches, including when decryption or parsing throws.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody) = value.use { body ->
        if (aesKey != null && aesKey.isNotEmpty()) {
            val originJson = body.string()
            // The full raw and decrypted bodies are logged only while AdSdk.debug is set.
            if (AdSdk.debug) Log.d("CJAdSdk", "originJson: $originJson")
            val aesJson = CryptoHelper.decrypt(originJson, aesKey)
            if (AdSdk.debug) Log.d("CJAdSdk", "aesJson: $aesJson")
            // 解密结果为空时沿用原始内容
            val json = if (aesJson.isNullOrEmpty()) originJson else aesJson
            gsonConvert(StringReader(json))
        } else {
            gsonConvert(body.charStream())
        }
    }
}
