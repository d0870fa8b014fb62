package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep
import com.pelsavel.android.me.repository.localcache.AdConfigCache

/**
 * The ad switch of the ad server. A missing isBlack leaves the cached blacklist state as it is.
 */
@Keep
data class AdConfigBean(
    val businessId: String? = null,
    val isCompliant: Boolean = false,
    val compliantAdInit: Boolean = false,
    val blackType: String? = null,
    val isBlack: String? = null,
) {
    fun save() {
        AdConfigCache.businessId = businessId.orEmpty()
        AdConfigCache.isCompliant = isCompliant
        AdConfigCache.compliantAdInit = compliantAdInit
        AdConfigCache.blackType = blackType.orEmpty()
        isBlack?.let { AdConfigCache.isBlack = it }
    }

    companion object {
        val default = AdConfigBean()
    }
}
