/*
 * Sends the stored number to receive an extra reward, through the presenter's launch, which takes
 * a request block, a success handler and an error handler.
 */
package app.presenter.tasks

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.turntable.TurntableDrawAction
import com.jallenia.base.presenter.IdiomFragmentPresenter

/**
 * 成语页面的 Action
 * 携带 number 参数发起请求并处理结果
 */
class IdiomAnswerAction(
    private val number: Int,
    private val presenter: IdiomFragmentPresenter,
    private val activity: Activity,
    private val callback: TurntableDrawAction

) : () -> Unit {

    override fun invoke() {
        val params = HashMap<String, String>()
        // The number goes as text, so 3 is sent as "3".
        params["number"] = number.toString()

        presenter.apply {
            // The success handler casts activity to FragmentActivity, so the cast fails when the
            // result arrives if activity is not one.
            launch(
                { receiveExtraReward(params) },
                { IdiomReceiveExtraRewardContinuation(activity as FragmentActivity, presenter, callback).invokeSuspend(it) },
                { IdiomReceiveExtraRewardErrorContinuation().invokeSuspend(it) }
            )
        }
    }
}
