package com.jallenia.walke

import android.app.Application
import app.activity.UserManager
import app.channel.ChannelInfoProviderImpl
import app.dialog.AppHolder
import app.toast.ToastUtil
import com.tencent.mmkv.MMKV
import com.jallenia.apiserver.ApiServer
import com.jallenia.base.data.net.api
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app's context, toasts and Koin (the main screen's view model, the channel, host = the stand-in api
 * server started here once per test sandbox), and a user signed in through WeChat.
 */
object ServerApp {
    val server by lazy { ApiServer(0).start() }

    fun start(app: Application) {
        AppHolder.AppContextProvider.init(app)
        ToastUtil.init(app)
        MMKV.initialize(app)
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            properties(mapOf("host" to server.baseUrl))
            modules(module {
                viewModel { TabSwitchInsertAdViewModel() }
                single<ChannelInfoProvider> { ChannelInfoProviderImpl(get()) }
            })
        }
        UserManager.saveToken(app, "") // the last test's user stays in memory: sign in afresh
        UserManager.userInfo = null
        val user = runBlocking { api.doBindWechat(hashMapOf("code" to "test-" + System.nanoTime())) }.data
        UserManager.saveToken(app, user.token)
        UserManager.saveUserInfo(app, user)
    }
}
