package app.di

import com.pelsavel.android.me.core.config.AdParamsProvider
import com.pelsavel.android.me.core.config.AppInfoProvider
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import com.pelsavel.android.me.core.config.RewardCustomFloatView
import com.pelsavel.android.me.core.splash.SplashAdView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Groups the five config bindings behind one object. Each property is resolved lazily from Koin on
 * first read, so a missing binding fails only when that property is accessed.
 */
class ProviderHolder : KoinComponent {
    val appInfoProvider: AppInfoProvider by inject()

    val adParamsProvider: AdParamsProvider by inject()

    val splashAdView: SplashAdView by inject()
    val rewardCustomFloatView: RewardCustomFloatView by inject()

    val channelInfoProvider: ChannelInfoProvider by inject()
}
