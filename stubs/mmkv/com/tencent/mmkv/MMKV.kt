// Stand-in for MMKV (com.tencent:mmkv; the registry serves it, but its native libraries are
// Android builds that fail to load under Robolectric): a key-value store kept for real in
// SharedPreferences, one file per MMKV id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import java.io.File

class MMKV private constructor(private val prefs: SharedPreferences) {

    companion object {
        private const val DEFAULT_ID = "mmkv.default"

        @Volatile
        private var appContext: Context? = null

        /**
         * Must run before any other call (the app does it in Application.onCreate). Returns the
         * folder the stores live in, as the real library does.
         */
        @JvmStatic
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            appContext = app
            return File(app.filesDir, "mmkv").absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID(DEFAULT_ID)

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val context = appContext
                ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    // SharedPreferences has no double: the bits are kept in a long.
    fun encode(key: String, value: Double): Boolean =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).commit()

    // A null value removes the key, so decodeString gives its default afterwards.
    fun encode(key: String, value: String?): Boolean =
        if (value == null) prefs.edit().remove(key).commit()
        else prefs.edit().putString(key, value).commit()

    // Numbers stored with another type are converted rather than thrown at: a key written with
    // encode(key, 1L) still reads back through decodeInt.
    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        prefs.all[key] as? Boolean ?: defaultValue

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int =
        (prefs.all[key] as? Number)?.toInt() ?: defaultValue

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long =
        (prefs.all[key] as? Number)?.toLong() ?: defaultValue

    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float =
        (prefs.all[key] as? Number)?.toFloat() ?: defaultValue

    @JvmOverloads
    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double =
        when (val value = prefs.all[key]) {
            is Long -> java.lang.Double.longBitsToDouble(value)
            is Number -> value.toDouble()
            else -> defaultValue
        }

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? =
        prefs.all[key] as? String ?: defaultValue

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }
}
