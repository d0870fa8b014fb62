/*
 * Describes a splash ad: tap target, three image URLs and shake settings.
 */
package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep

@Keep
data class SplashBean(
    var jump_type: String?,
    var jump_url: String?,
    var img1_url: String?,
    var img2_url: String?,
    var img3_url: String?,
    var is_shake: String,
    var trigger: Int,
    var angle: Int
) {
    /**
     * Only the exact string "1" enables shaking; "true" or "01" do not.
     */
    val isShakeEnabled: Boolean
        get() = is_shake == "1"
}
