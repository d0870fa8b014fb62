/*
 * Handles the server's reply to an idiom answer submission. On success it updates per-user
 * counters in SharedPreferences and, for a correct answer, the stored point and money. It then
 * builds a non-cancelable result dialog whose title, gold text and buttons depend on correctness
 * and on double-point access, and requests the next question. On failure it shows the error and
 * requests the question again. The counter writes come before the null-activity check, so they
 * persist even when no dialog is shown.
 */
package app.presenter.tasks

import android.app.Dialog
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.clockin.ClockInClickAction
import app.dialog.AnswerSubmitHandler
import app.dialog.AppHolder
import app.dialog.CloseClickAction
import app.dialog.IdiomOneClickAction
import app.dialog.IdiomTwoClickAction
import app.dialog.NextClickAction
import app.dialog.RetryClickAction
import app.dialog.SubmitResultRunnable
import app.dialog.TextFlashAction
import app.dialog.setClickDelay
import app.prefs.CompleteCountHelper
import app.dortevia.coroutine.IdiomAdViewAction
import app.style.AppDialogStyle
import app.util.ToastUtil
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.IdiomFragmentPresenter
import com.jallenia.base.view.weight.StrokeTextView
import com.ralterix.android.tools.calendar.utils.DialogShowListener
import java.util.Random

class IdiomSubmitDetailJob(
    private val activity: FragmentActivity?,
    private val idiomOne: String,
    private val idiomTwo: String,
    private val adViewBinder: IdiomAdViewAction,
    private val presenter: IdiomFragmentPresenter,
    private val gameType: Int,
    private val onGuessDetail: ClockInClickAction
) {
    /**
     * Success and Failure are checked separately, so any other Result subtype falls through with
     * no effect.
     */
    fun run(result: Result<SubmitAnswer>) {
        val data: SubmitAnswer
        if (result is Result.Success) {
            val ctx2 = AppHolder.AppContextProvider.getAppContext()
            // The user id is appended to preference file and key names, so each user keeps
            // separate daily counters.
            val u2 = UserManager.getUserInfo(ctx2).id.toString()
            if (result.data.success == 1) {
                val key = "idiom_todayCorrectNum$u2"
                // The file name and key are the same string; this is a read-increment-write, e.g.
                // a stored 4 becomes 5.
                val n = ctx2.getSharedPreferences(key, 0)
                    .getInt(key, 0) + 1
                val e = ctx2.getSharedPreferences(key, 0).edit()
                e.putInt(key, n); e.apply()
                val info = UserManager.getUserInfo(ctx2)
                // Point and money from the server overwrite the local values rather than being
                // added to them.
                info.point = result.data.pointInfo.point
                info.money = result.data.pointInfo.money
                UserManager.saveUserInfo(ctx2, info)
            }

            // Complete counters
            val cKey = "idiomTodayCompleteNum$u2"
            // The daily completion count goes up for every successful submission, whether the
            // answer was correct or not.
            CompleteCountHelper.saveTodayCompleteNum(ctx2,
                ctx2.getSharedPreferences(cKey, 0).getInt(cKey, 0) + 1, u2)

            val tKey = "idiomTotalCompleteNum"
            // A value of -1 means the total has never been written; it is seeded with 1 to 1000
            // because nextInt(1000) yields 0 to 999.
            if (ctx2.getSharedPreferences(tKey, 0).getInt(tKey, -1) == -1) {
                val rnd = Random().nextInt(1000) + 1
                val e = ctx2.getSharedPreferences(tKey, 0).edit()
                e.putInt(tKey, rnd); e.apply()
            }
            // The apply() above updates the in-memory map at once, so this read sees the seed;
            // e.g. a seed of 437 is stored as 438 on the first call. This key has no user id.
            val total = ctx2.getSharedPreferences(tKey, 0).getInt(tKey, 1) + 1
            val e = ctx2.getSharedPreferences(tKey, 0).edit()
            e.putInt(tKey, total); e.apply()

            // Returning here skips the dialog and the request for the next question.
            if (activity == null) {
                ToastUtil.showToast("当前网络不稳定，请重新操作")
                return
            }
            data = result.data

            // This lambda starts a rewarded ad with a launcher that keeps the original result; the
            // activity must be a BaseActivity, or the cast throws.
            val adShowAction: () -> Unit = {
                val activity = activity
                if (activity == null) {
                    ToastUtil.showToast("当前网络不稳定，请重新操作")
                } else {
                    (activity as BaseActivity<*, *>).showRewardedAd(null, IdiomSubmitLauncher(activity, result, presenter))
                }
            }
            // This is a no-op callback handed to every click handler below.
            val adCancelAction: () -> Unit = {}

            val dialog = Dialog(activity, R.style.RemoveRedDialog)
            // Each resource is looked up in the style entry matching this app's package, 0 if none matches
            val view: View = LayoutInflater.from(activity)
                .inflate(
                    AppDialogStyle.values().firstOrNull { it.packageName == activity.packageName }?.idiomRewardDialog ?: 0,
                    null
                )
            val titleImageView = view.findViewById<ImageView>(R.id.iv_title)
            val ivCloseImageView = view.findViewById<ImageView>(R.id.iv_close)
            val tvGetGoldTextView = view.findViewById<StrokeTextView>(R.id.tv_get_gold)
            val tvou = view.findViewById<TextView>(R.id.tv_text1)
            val tvyu = view.findViewById<TextView>(R.id.tv_text2)
            val tvdes = view.findViewById<TextView>(R.id.tv_des)
            val tvSeaDetaile = view.findViewById<TextView>(R.id.tv_sea_detaile)
            val ivButtonImageView = view.findViewById<ImageView>(R.id.iv_button)
            val ivpopdoubleImageView = view.findViewById<ImageView>(R.id.iv_pop_double)
            val nxt = view.findViewById<TextView>(R.id.tv_nxt)
            val source = view.findViewById<TextView>(R.id.tv_source)
            val flAdContent = view.findViewById<FrameLayout>(R.id.fl_ad_content)
            // Assigning flags replaces every paint flag with the underline flag alone.
            tvSeaDetaile.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            if (data.success == 1) {
                titleImageView.setImageResource(
                    AppDialogStyle.values().firstOrNull { it.packageName == activity.packageName }?.idiomTitleSuccessImg ?: 0
                )
                tvGetGoldTextView.setVisibility(View.VISIBLE)
                // For example, a receivePoint of 50 shows "+50金币".
                tvGetGoldTextView.setText("+" + data.pointInfo.receivePoint + "金币")

                // When double points are allowed, the double image and badge are shown; nxt keeps
                // its layout visibility here.
                if (data.pointInfo.accessDoublePoint == 1) {
                    ivButtonImageView.setImageResource(
                        AppDialogStyle.values().firstOrNull { it.packageName == activity.packageName }?.idiomDoubleButtonImg ?: 0
                    )
                    ivpopdoubleImageView.setVisibility(View.VISIBLE)
                    ivButtonImageView.setVisibility(View.VISIBLE)
                } else {
                    ivButtonImageView.setImageResource(
                        AppDialogStyle.values().firstOrNull { it.packageName == activity.packageName }?.idiomNextButtonImg ?: 0
                    )
                    // Without double points, the button, badge and next link are all hidden,
                    // though their click handlers are still attached below.
                    nxt.setVisibility(View.GONE)
                    ivpopdoubleImageView.setVisibility(View.GONE)
                    ivButtonImageView.setVisibility(View.GONE)
                }

                // 双倍按钮
                ivButtonImageView.setClickDelay(
                    2000L,
                    AnswerSubmitHandler(dialog, data, adShowAction, activity, adCancelAction)
                )

                // 下一题
                nxt.setClickDelay(
                    2000L,
                    NextClickAction(dialog, activity, adCancelAction)
                )
            } else {
                // For a wrong answer, the gold text becomes INVISIBLE so it keeps its space, while
                // the other controls become GONE.
                titleImageView.setImageResource(
                    AppDialogStyle.values().firstOrNull { it.packageName == activity.packageName }?.idiomTitleFailImg ?: 0
                )
                ivButtonImageView.setVisibility(View.GONE)
                tvGetGoldTextView.setVisibility(View.INVISIBLE)
                ivpopdoubleImageView.setVisibility(View.GONE)
                nxt.setVisibility(View.GONE)
                // The hidden button is still given the next image and a retry handler.
                ivButtonImageView.setImageResource(
                    AppDialogStyle.values().firstOrNull { it.packageName == activity.packageName }?.idiomNextButtonImg ?: 0
                )

                ivButtonImageView.setClickDelay(
                    2000L,
                    RetryClickAction(dialog, activity, adCancelAction)
                )
            }

            // After 1200 ms the runnable receives the data and the next, main and close views,
            // running on the view's handler.
            tvSeaDetaile.postDelayed(
                SubmitResultRunnable(data, nxt, ivButtonImageView, ivCloseImageView),
                1200
            )
            // A tap on the underlined detail link runs TextFlashAction on the source view.
            tvSeaDetaile.setClickDelay(2000L, TextFlashAction(tvSeaDetaile, source, 0))


            // 关闭按钮
            ivCloseImageView.setClickDelay(
                2000L,
                CloseClickAction(dialog, activity, adCancelAction)
            )

            // The description and source start from the first idiom's fields; the two click
            // actions below switch them between idioms.
            tvou.setText(idiomOne)
            tvyu.setText(idiomTwo)
            tvdes.setText(Html.fromHtml("<b><font>释义：</font></b>" + data.idiomOneDesc))
            source.setText(Html.fromHtml("<b><font>出处：</font></b>" + data.idiomOneSource))

            // Selecting the first idiom view marks it as the one whose details are shown.
            tvou.setSelected(true)

            // 上一个成语点击切换
            tvou.setClickDelay(2000L, IdiomOneClickAction(tvou, tvyu, tvdes, data, source))

            // 下一个成语点击切换
            tvyu.setClickDelay(2000L, IdiomTwoClickAction(tvou, tvyu, tvdes, data, source))

            // The ad container is filled before the view is set as the dialog's content.
            adViewBinder.invoke(flAdContent)
            dialog.setContentView(view)
            dialog.setOnShowListener(DialogShowListener(dialog, 3))
            // Touching outside and pressing back both do nothing, so the dialog closes only
            // through its buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // Showing is skipped for a finishing activity, but the next question is still
            // requested below.
            if (!activity.isFinishing) {
                dialog.show()
            }

            // The next question is requested whether the answer was right or wrong.
            presenter.loadIdiomGuessDetail(activity, gameType) { onGuessDetail.invoke(it) }
        }

        // 请求失败
        if (result is Result.Failure) {
            // When the activity is null, the toast still appears but no question is requested.
            ToastUtil.showToast(result.errorMsg)
            // The question is asked for again, and with it the tab takes answers again.
            activity?.let { presenter.loadIdiomGuessDetail(it, gameType) { detail -> onGuessDetail.invoke(detail) } }
        }
    }
}
