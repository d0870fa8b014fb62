package app.channel

import android.content.Context
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import org.koin.core.component.KoinComponent

/**
 * The install channel, set per build in project.properties ("channel"; "realChannel" defaults to
 * it). The context is the application's.
 */
class ChannelInfoProviderImpl(private val context: Context) : ChannelInfoProvider, KoinComponent {
    override val channel: String = getKoin().getProperty("channel", "001")
    override val realChannel: String = getKoin().getProperty("realChannel", channel)
}
