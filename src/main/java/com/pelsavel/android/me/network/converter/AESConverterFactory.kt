/*
 * Builds Gson-backed Retrofit converters. Request values go to AESRequestBodyConverter. Responses
 * go to AESResponseConverter, which gets the configured responseKey only when the service method
 * carries AESDecrypt, so every other response is parsed without decryption. Neither method returns
 * null, so this factory accepts every type Retrofit offers it.
 */
package com.pelsavel.android.me.network.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsavel.android.me.network.AESDecrypt
import com.pelsavel.android.me.utils.AdLog
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Description: 对响应的Body进行AES解密的ConverterFactory
 **/
class AESConverterFactory(private val gson: Gson, private val responseKey: String?) :
    Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return AESRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val typeAdapter = gson.getAdapter(TypeToken.get(type))
        // The annotations here are the service method's own, and any one AESDecrypt among them
        // turns decryption on.
        val needDecrypt = annotations.any { it is AESDecrypt }
        AdLog.d("CJAdSdk", "needDecrypt: $needDecrypt")
        // Passing null turns decryption off. A null or empty responseKey has the same effect,
        // because the converter checks for a non-empty key.
        return AESResponseConverter(gson, typeAdapter, if (needDecrypt) responseKey else null)
    }
}
