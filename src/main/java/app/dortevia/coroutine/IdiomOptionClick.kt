/*
 * Handles a tap on one answer option of an idiom-guess question. It reads today's completed count
 * from a per-user SharedPreferences file, then ignores the tap if the daily limit is reached or an
 * answer query is already pending. On each nonzero multiple of promptInterval, unless a prompt is
 * already up, it shows a blocking dialog that either closes or starts FragmentPermissionAction
 * with kind 0. Otherwise it marks a query as in flight, increments submitCount and has the
 * presenter submit the chosen option, passing success to IdiomSubmitDetailJob and failure to
 * IdiomSubmitErrorHandler.
 */
package app.dortevia.coroutine

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.activity.UserManager
import app.dialog.DismissAndCallAction
import app.dialog.DialogDismissAction
import app.dialog.DialogSizeListener
import app.dialog.NoOpAction
import app.dialog.setClickDelay
import app.fragment.callback.ClockInClickAction
import app.fragment.callback.ClockInErrorAction
import app.loading.LoadingUtils
import app.presenter.tasks.IdiomSubmitDetailJob
import app.presenter.tasks.IdiomSubmitErrorHandler
import app.presenter.tasks.SubmitIdiomDetailSuspend
import app.util.ToastUtil
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.csxh.health.R
import kotlin.jvm.functions.Function1

internal class IdiomOptionClick(
    private val fragment: IdiomFragment,
    private val detail: IdiomGuessDetail,
    private val position: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {

        // The preferences file name and the key inside it are the same string, built from the user
        // id, and the count defaults to 0 when absent.
        val trackedCount = fragment.requireContext().getSharedPreferences(
            "idiomTodayCompleteNum${UserManager.getUserInfo(fragment.requireContext()).id}",
            Context.MODE_PRIVATE
        )
        val completeNum = trackedCount.getInt(
            "idiomTodayCompleteNum${UserManager.getUserInfo(fragment.requireContext()).id}",
            0
        )
        // The limit is checked before the pending-query flag, so at the limit the limit toast
        // always wins.
        if (completeNum >= fragment.dailyLimit) {
            ToastUtil.show("每日答题上限${fragment.dailyLimit}题，请0点后继续答题")
            return
        }
        if (fragment.answerQuerying) {
            ToastUtil.show("正在查询答案，请耐心等待")
            return
        }
        // With promptInterval 5, the prompt appears at counts 5, 10 and 15 but not at 0.
        // promptInterval must be nonzero, or the modulo throws ArithmeticException.
        if (completeNum % fragment.promptInterval == 0 && completeNum != 0 && !fragment.isPrompting) { //频控
            val activity = fragment.requireActivity()
            val onVideo = FragmentPermissionAction(fragment, 0)
            val onCancel = NoOpAction
            val dialog = Dialog(activity, R.style.RemoveRedDialog)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_idiom_prompt, null)
            val cancelView = view.findViewById<ImageView>(R.id.iv_cancel)
            val videoView = view.findViewById<ImageView>(R.id.iv_video)
            // Both buttons ignore repeat taps within 2000 ms; cancel dismisses with a no-op, and
            // video dismisses and then runs onVideo.
            cancelView.setClickDelay(2000L, DialogDismissAction(dialog, onCancel))
            videoView.setClickDelay(2000L, DismissAndCallAction(onVideo, dialog))
            dialog.setContentView(view)
            dialog.setOnShowListener(DialogSizeListener(dialog, 0))
            dialog.setCanceledOnTouchOutside(false)
            // The dialog can be closed only through its two buttons.
            dialog.setCancelable(false)
            if (!activity.isFinishing) {
                dialog.show()
            }
        } else {
            // The loading dialog is dismissed again in the same pass, and its reference is cleared
            // in finally even if dismiss throws.
            LoadingUtils.show(fragment.requireActivity(), "提交答案中")
            try {
                val loadingDialog = LoadingUtils.dialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            } catch (e: Exception) {
                Log.e("dialog_error", e.toString())
            } finally {
                LoadingUtils.dialog = null
            }
            // Clearing isPrompting lets the prompt check fire at the next multiple, and the
            // adapter refresh redraws the options.
            fragment.isPrompting = false
            fragment.adapter?.notifyDataSetChanged()

            fragment.answerQuerying = true
            // The incremented submitCount is what the job below receives as gameType.
            fragment.submitCount++
            //提交答案
            val presenter = fragment.presenter
            val activity = fragment.activity
            val answer = detail.option[position]
            val gameType = fragment.submitCount
            val adViewBinder = IdiomAdViewAction(fragment)
            val onGuessDetail = ClockInClickAction(fragment, 1)
            val onComplete = ClockInErrorAction(fragment, 1)
            // If the fragment has no activity, only a toast is shown and no request is started.
            if (activity == null) {
                ToastUtil.show("当前网络不稳定，请重新操作")
            } else {
                // The request body carries only the question id and the text of the option at
                // position.
                val map = HashMap<String, String>()
                map["idiomGuessId"] = detail.id.toString()
                map["answer"] = answer
                // The first lambda performs the suspend request, the second handles its result and
                // the third handles its error.
                presenter.launch(
                    { SubmitIdiomDetailSuspend(map) },
                    { IdiomSubmitDetailJob(
                        activity,
                        detail.idiomOne,
                        detail.idiomTwo,
                        adViewBinder,
                        presenter,
                        gameType,
                        onGuessDetail
                    ).run(it) },
                    { IdiomSubmitErrorHandler(onComplete)(it) }
                )
            }
        }
    }
}
