package com.pelsavel.android.me.core

import android.view.View

/**
 * One loaded ad. adView is null for ads the SDK shows full screen or that keep their own view.
 */
interface Ad {
    val adView: View?
    val requestId: String
    fun destroy()
}
