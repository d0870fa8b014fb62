/*
 * Handles a point-claim result. On success it replays the shared sound, reads the point fields
 * from the BarrierBean, opens the presenter's receive-point dialog and then runs onSuccess. On
 * failure it toasts the error message.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import app.dialog.AudioPlayerHolder
import app.util.ToastUtil
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.MainFragmentPresenter

class ClickPointReceiveContinuation(
    private val activity: FragmentActivity?,
    private val presenter: MainFragmentPresenter,
    private val onSuccess: () -> Unit,
) {
    operator fun invoke(result: Result<BarrierBean>) {
        if (result is Result.Success) {
            // Replay the shared sound effect from the start; playback errors are ignored
            try {
                if (AudioPlayerHolder.prepared) {
                    val mp = AudioPlayerHolder.player
                    if (mp != null) {
                        mp.seekTo(0)
                        mp.start()
                        mp.setVolume(1.0f, 1.0f)
                    }
                }
            } catch (_: Exception) {
            }
            // The secret is forced non-null at the dialog call, so a Success without
            // doublePointSecret throws there.
            val secret = result.data.doublePointSecret
            // Only an accessDoublePoint value of exactly 1 enables the double option.
            val double = result.data.accessDoublePoint == 1
            val rPoint = result.data.receivePoint
            val point = result.data.point
            val money = result.data.money
            // With no activity the dialog cannot open, so onSuccess is skipped as well.
            if (activity == null) {
                ToastUtil.showToast("当前网络不稳定，请重新操作")
                return
            }
            presenter.showReceivePointDialog(activity, secret!!, double, rPoint, point, money)
            onSuccess()
        }
        if (result is Result.Failure) {
            ToastUtil.showToast(result.errorMsg)
        }
    }
}
