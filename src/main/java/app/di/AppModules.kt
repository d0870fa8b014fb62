/*
 * Declares the Koin modules for the app. appModule pulls in the common, config and ViewModel
 * modules, so loading appModule alone registers every binding here. Each single is built once, on
 * its first lookup.
 */
package app.di

import app.channel.ChannelInfoProviderImpl
import app.config.AdParamsProviderImpl
import app.config.AppInfoProviderImpl
import app.config.RewardCustomFloatViewImpl
import app.config.SplashAdViewImpl
import com.jallenia.walke.TabSwitchInsertAdViewModel
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.viewmodel.FreeAdViewModel
import com.pelsavel.android.me.core.config.AdParamsProvider
import com.pelsavel.android.me.core.config.AppInfoProvider
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import com.pelsavel.android.me.core.config.RewardCustomFloatView
import com.pelsavel.android.me.core.splash.SplashAdView
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val commonModule = module {
    // ProcessLifecycleOwner never dispatches ON_DESTROY, so this scope lasts as long as the
    // process.
    single<CoroutineScope> { ProcessLifecycleOwner.get().lifecycleScope }
}

val configModule = module {
    single<AppInfoProvider> { AppInfoProviderImpl(get()) }
    single<AdParamsProvider> { AdParamsProviderImpl() }
    single<SplashAdView> { SplashAdViewImpl() }
    single<RewardCustomFloatView> { RewardCustomFloatViewImpl() }
    single<ChannelInfoProvider> { ChannelInfoProviderImpl(get()) }
}

/**
 * ViewModel模块
 * 注册app module中的ViewModel
 */
val viewModelModule = module {
    // Koin gives each ViewModelStoreOwner its own instance of these ViewModels.
    viewModel { TabSwitchInsertAdViewModel() }

    viewModel { SplashViewModel() }

    viewModel { FreeAdViewModel() }
}

/**
 * 服务模块，并包含公共、配置与ViewModel模块
 */
val appModule = module {
    single { ProviderHolder() }
    single { CrashHandler() }
    // The included definitions are loaded along with appModule's own singletons.
    includes(commonModule, configModule, viewModelModule)
}
