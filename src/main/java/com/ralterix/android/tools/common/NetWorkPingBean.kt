/*
 * Mutable data holder for a ping result: lossRate, tx, rx and netDelay.
 */
package com.ralterix.android.tools.common

data class NetWorkPingBean(
    var lossRate: Float,
    var tx: Int,
    var rx: Int,
    var netDelay: Long
)
