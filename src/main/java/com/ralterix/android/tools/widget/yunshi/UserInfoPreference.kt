/*
 * Keeps the user's nickname, gender and constellation details in a preference store named
 * "editUserInfo", one string key per property. Every getter falls back to a default string, so
 * callers always receive a non-null value.
 */
package com.ralterix.android.tools.widget.yunshi

class UserInfoPreference private constructor(name: String) :
    BasePreferences(name) {
    companion object {
        private const val KEY_NICK_NAME = "nick_name"
        private const val KEY_GENDER = "gender"// 性别
        private const val KEY_CONSTELLATION_DATE = "constellation_date"// 星座日期
        private const val KEY_CONSTELLATION_NAME = "constellation_name"// 星座
        private const val KEY_CONSTELLATION_ATTR = "constellation_attr"// 属性
        private const val KEY_CONSTELLATION_MANAGER = "constellation_manager"// 管家
        private const val KEY_CONSTELLATION_LIST = "constellation__list"// 星座列表

        /**
         * The shared instance is built lazily without synchronization, so the first access should
         * not come from two threads at once.
         */
        val instance: UserInfoPreference by lazy(LazyThreadSafetyMode.NONE) {
            UserInfoPreference("editUserInfo")
        }
    }

    var constellationList: String
        get() =
            getString(KEY_CONSTELLATION_LIST, "") ?: ""
        set(json) = setString(KEY_CONSTELLATION_LIST, json)

    var nick: String
        get() =
            getString(KEY_NICK_NAME, "星座传说") ?: "星座传说"
        set(name) = setString(KEY_NICK_NAME, name)

    var gender: String
        get() =
            getString(KEY_GENDER, "") ?: "男"
        set(gender) = setString(KEY_GENDER, gender)

    var date: String
        get() =
            getString(KEY_CONSTELLATION_DATE, "") ?: ""
        set(date) = setString(KEY_CONSTELLATION_DATE, date)

    var constellation: String
        get() =
            getString(KEY_CONSTELLATION_NAME, "") ?: ""
        set(name) = setString(KEY_CONSTELLATION_NAME, name)

    var attr: String
        get() =
            getString(KEY_CONSTELLATION_ATTR, "") ?: ""
        set(manage) = setString(KEY_CONSTELLATION_ATTR, manage)

    var manage: String
        get() =
            getString(KEY_CONSTELLATION_MANAGER, "") ?: ""
        set(manage) = setString(KEY_CONSTELLATION_MANAGER, manage)
}
