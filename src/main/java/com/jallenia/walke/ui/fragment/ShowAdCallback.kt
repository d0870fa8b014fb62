/*
 * Works as a plain () -> Unit callback: invoking it hands the fragment's launchRequest three
 * lambdas, for the request, its result and its error.
 */
package com.jallenia.walke.ui.fragment

import app.dortevia.coroutine.SeeVideoAddCapsuleErrorHandler
import app.dortevia.coroutine.SeeVideoAddCapsuleRequest
import app.dortevia.coroutine.SeeVideoAddCapsuleResultHandler
import com.jallenia.base.data.net.Result

/** After the reward video: one more capsule, then the draw. */
class ShowAdCallback(private val fragment: LuckyCapsuleFragment) : () -> Unit {
    override fun invoke() {
        // The reply is cast to Result<*> before the result handler sees it.
        fragment.launchRequest(
            { SeeVideoAddCapsuleRequest()() },
            { SeeVideoAddCapsuleResultHandler(fragment)(it as Result<*>) },
            { SeeVideoAddCapsuleErrorHandler()(it) }
        )
    }
}
