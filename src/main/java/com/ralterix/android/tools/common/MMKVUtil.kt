package com.ralterix.android.tools.common

import com.tencent.mmkv.MMKV

/**
 * Values kept in MMKV's default store; the type of the default picks what is read, and that of
 * the value what is written (Int, Boolean, else String).
 */
object MMKVUtil {
    private val kv by lazy { MMKV.defaultMMKV() }

    fun save(key: String, value: Any) {
        when (value) {
            is Int -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    fun get(key: String, default: Any): Any? = when (default) {
        is Int -> kv.decodeInt(key, default)
        is Boolean -> kv.decodeBool(key, default)
        else -> kv.decodeString(key, default.toString())
    }
}
