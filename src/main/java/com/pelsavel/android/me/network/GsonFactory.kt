/*
 * Holds one shared, lenient Gson that reads and writes dates as "yyyy-MM-dd HH:mm:ss".
 */
package com.pelsavel.android.me.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {
    val gson: Gson = GsonBuilder()
        .disableInnerClassSerialization()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .setLenient()
        .create()
}
