package com.ralterix.android.tools.widget.yunshi

import android.content.Context
import com.ralterix.android.tools.common.Tools

/**
 * Strings kept in the app's shared preferences file of the given name; Tools.init must come first.
 */
open class BasePreferences(private val name: String) {
    private val preferences by lazy { Tools.app.getSharedPreferences(name, Context.MODE_PRIVATE) }

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun setString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
