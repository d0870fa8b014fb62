/*
 * No-op callback that accepts a loaded ad and ignores it entirely.
 */
package com.pelsavel.android.me.core

internal object LoadDrawAdListener : ((Ad) -> Unit) {
    override fun invoke(ad: Ad) {}
}
