/*
 * Receives a shown ad with its width and height, then discards them.
 */
package com.pelsavel.android.me.core

internal object RenderFeedAdShownListener : ((Ad, Int, Int) -> Unit) {
    override fun invoke(ad: Ad, width: Int, height: Int) {}
}
