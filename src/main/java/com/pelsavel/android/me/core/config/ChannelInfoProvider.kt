/*
 * Supplies the channel and real channel strings shown in AdConfig's text dump.
 */
package com.pelsavel.android.me.core.config

interface ChannelInfoProvider {
    val channel: String
    val realChannel: String
}
