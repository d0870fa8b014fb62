/*
 * Describes the host app's name, version, client and project id; the four data-center values
 * default to empty strings, so implementers may leave them out.
 */
package com.pelsavel.android.me.core.config

interface AppInfoProvider {
    val appName: String// 应用名
    val version: String// 版本号
    val appClient: String
    val projectId: String// 项目id
    val channelFromDataNexus: String// 来自数据中心
        get() = ""

    val channelIdFromDataNexus: String// 来自数据中心
        get() = ""

    val userActionSetIdFromDataNexus: String// 来自数据中心
        get() = ""

    val appSecretKeyFromDataNexus: String// 来自数据中心
        get() = ""
}
