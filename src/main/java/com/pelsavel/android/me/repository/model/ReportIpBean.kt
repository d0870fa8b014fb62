/*
 * Holds an IP report reply; all three fields default to null.
 */
package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep

@Keep
data class ReportIpBean(
    val businessId: String? = null,
    val ip: String? = null,
    val ipCity: String? = null
)
