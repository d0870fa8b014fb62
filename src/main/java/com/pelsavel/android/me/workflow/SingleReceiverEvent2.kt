package com.pelsavel.android.me.workflow

/**
 * Has the same two cases as SingleReceiverEvent, under a separate type.
 */
sealed class SingleReceiverEvent2 {

    data object StartHomePage : SingleReceiverEvent2()

    data class ShowSplashSuccess(val id: String, val cpm: Int) : SingleReceiverEvent2()

}
