/*
 * Inflates the reward-video tip with no parent, so the root view's layout params are not resolved
 * against a container; nothing is set up afterwards.
 */
package app.config

import android.view.LayoutInflater
import android.view.View
import com.csxh.health.R
import com.pelsavel.android.me.core.config.RewardCustomFloatView

/** The tip laid over a reward video (dialog_reward_video_tip). */
class RewardCustomFloatViewImpl : RewardCustomFloatView {
    override fun onCreateView(inflater: LayoutInflater): View? =
        inflater.inflate(R.layout.dialog_reward_video_tip, null)

    override fun onViewCreated(view: View) {
    }
}
