/*
 * Opens a package's store page through a market: link, and logs instead of crashing when no app
 * can handle it.
 */
package com.pelsavel.android.me.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an app's page in the phone's app store. */
object MarketUtils {
    /**
     * Returns the object itself, for callers that reach it through an accessor.
     */
    fun getTools() = this

    fun startMarket(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed so that a non-activity context, such as the
            // application, can start the store.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            AdLog.e("CJAdSdk", e, "no app store for $packageName")
        }
    }
}
