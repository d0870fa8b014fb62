/*
 * Describes a video ad: its video, jump target and image URLs.
 */
package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep

@Keep
data class VideoBean(var videoUrl: String?, var jumpType: String?, var jumpUrl: String?, var imgUrl: String?)
