/*
 * A no-argument function object, handed on as a callback. It closes the given dialog, then uses
 * the fragment's launchRequest to load the doubled capsule reward with the bean's
 * doublePointSecret and pass the result to the collector.
 */
package com.jallenia.walke.ui.fragment

import android.app.Dialog
import app.dortevia.coroutine.DoubleCapsuleRewardsCollector
import app.dortevia.coroutine.DoubleCapsuleRewardsErrorHandler
import app.dortevia.coroutine.DoubleCapsuleRewardsLoader
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.Result

/** The reward dialog's double after its video: the dialog closes and the doubled reward is claimed. */
class DoubleRewardAdCallback(
    private val dialog: Dialog,
    private val rewards: BarrierBean?,
    private val fragment: LuckyCapsuleFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // A null bean sends an empty secret; the request is not skipped.
        fragment.launchRequest(
            { DoubleCapsuleRewardsLoader(rewards?.doublePointSecret ?: "").load() },
            { DoubleCapsuleRewardsCollector(it as Result<*>, fragment).collect() },
            { DoubleCapsuleRewardsErrorHandler().handle(it) }
        )
    }
}
