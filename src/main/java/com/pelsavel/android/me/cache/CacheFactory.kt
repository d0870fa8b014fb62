package com.pelsavel.android.me.cache

import com.pelsavel.android.me.utils.AdLog
import com.tencent.mmkv.MMKV

/**
 * Caches live in MMKV, one store per name; MMKV.initialize must have run (AdSdk.init does it).
 */
object CacheFactory {

    fun createCache(name: String): Cache<String> = object : Cache<String> {
        private val mmkv by lazy { MMKV.mmkvWithID(name) }

        override fun get(key: String): String = mmkv.decodeString(key).orEmpty()

        override fun set(key: String, value: String?) {
            AdLog.d("CJAdSdk.MMKV", "$name: $key = $value")
            mmkv.encode(key, value)
        }
    }

    fun getLocalCache(): Cache<String> = createCache("adLocalCache")
}
