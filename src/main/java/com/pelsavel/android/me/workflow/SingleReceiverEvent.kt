package com.pelsavel.android.me.workflow

/**
 * Events that start the home page or report a shown splash with its id and cpm.
 */
sealed class SingleReceiverEvent {

    data object StartHomePage : SingleReceiverEvent()

    data class ShowSplashSuccess(val id: String, val cpm: Int) : SingleReceiverEvent()

}
