package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep

/** "1" when this device is on the ad server's blacklist. */
@Keep
data class BlackBean(val isBlack: String? = null)
