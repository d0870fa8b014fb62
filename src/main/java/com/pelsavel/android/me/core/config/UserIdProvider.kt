/*
 * Supplies the user id; Empty always returns an empty string and is AdConfig's default.
 */
package com.pelsavel.android.me.core.config

interface UserIdProvider {
    val userId: String

    companion object {
        // 默认的空用户id提供者
        val Empty: UserIdProvider = object : UserIdProvider {
            override val userId: String
                get() = ""
        }
    }
}
