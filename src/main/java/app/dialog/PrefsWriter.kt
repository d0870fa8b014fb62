/*
 * Writes single values to SharedPreferences, using the key as both the file name and the entry
 * key, so each key gets its own file.
 */
package app.dialog

import android.content.Context
import android.content.SharedPreferences

/**
 *用SharedPreferences保存一个String和一个int数据。
 */
object PrefsWriter {
    fun saveString(context: Context, key: String?, value: String?) {
        val sp = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val ed = sp.edit()
        ed.putString(key, value)
        ed.apply()
    }

    /**
     * The argument order differs from saveString, with the value coming before the key.
     */
    fun saveInt(context: Context, value: Int, key: String?) {
        val sp = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
    }
}
