/*
 * One suspending load per ad kind, giving success or an error code.
 */
package com.pelsavel.android.me.core

import android.app.Activity

interface AdLoader {
    suspend fun load(activity: Activity): AdLoadState
}
