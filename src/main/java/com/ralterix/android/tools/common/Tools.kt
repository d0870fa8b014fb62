/*
 * A singleton holding process-wide settings. init stores the Application and the app identifiers,
 * then initializes MMKV and ToastUtil with that Application. Call init before reading app,
 * version, channel, projectId or appClient, because these lateinit fields throw until they are
 * assigned.
 */
package com.ralterix.android.tools.common

import android.app.Application
import com.tencent.mmkv.MMKV
import util.ToastUtil

object Tools {

    lateinit var app: Application
    var token: String = ""
    lateinit var version: String
    lateinit var channel: String
    lateinit var projectId: String
    lateinit var appClient: String
    private var isFreeAdMember: Boolean = false
    var debug: Boolean = false
    var isAdInit: Boolean = false
    /**
     * Depends on isAdInit alone, which setAdInit turns true.
     */
    val isShowAd: Boolean
        get() = isAdInit

    fun init(
        app: Application,
        token: String,
        version: String,
        channel: String,
        projectId: String,
        appClient: String
    ) {
        this.app = app
        // An empty token leaves the current one in place, so init never blanks a token set
        // earlier.
        if (token.isNotEmpty())
            this.token = token
        this.version = version
        this.channel = channel
        this.projectId = projectId
        this.appClient = appClient
        MMKV.initialize(app)
        ToastUtil.init(app)
    }

    fun setAdFreeAdMember(isFreeAdMember:Boolean) {
        this.isFreeAdMember = isFreeAdMember
    }

    fun setAdInit() {
        this.isAdInit = true
    }

    fun updateToken(token:String) {
        this.token = token
    }

}
