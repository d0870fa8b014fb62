/*
 * Runs the sign-in step of a task chain from the result of an earlier gold-info request, storing
 * its bean on the fragment. If the date saved under sign:lastDate equals today's date, it reports
 * the data and moves on; otherwise it calls doSign through the fragment's launchRequest. On
 * success it increments the day count, caches days and reward points, and saves the new balance
 * before showing the sign dialog. On failure it rebuilds that dialog from the cached values.
 * Closing the dialog reports data and calls step.next(), while its double button starts a reward
 * ad and hands step to a chain starter.
 */
package app.redpacket

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.activity.UserManager
import app.date.DateFormats
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.task.SignStepCallback
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class StartSignCoroutine(private val fragment: BaseTaskChainFragment<*, *>, private val step: SignStepCallback) {
    suspend operator fun invoke(it: Result<*>) {
        if (it is Result.Success<*>) {
            //获取签到的天数
            fragment.earnGoldBean = it.data as EarnGoldBean?
            if (fragment.earnGoldBean?.doubleSigned == 1) {
                // When the server reports doubleSigned as 1, today's date is saved, so the check
                // below treats today as signed and no dialog appears.
                val editor = AppHolder.contextProvider.context().getSharedPreferences(
                    "sign:lastDate",
                    Context.MODE_PRIVATE
                ).edit()
                editor.putString("sign:lastDate", DateFormats.currentDate())
                editor.apply()
            }

            // Compares the saved string directly with DateFormats.currentDate(), so both must use
            // the same format.
            if (AppHolder.contextProvider.context().getSharedPreferences(
                    "sign:lastDate",
                    Context.MODE_PRIVATE
                ).getString("sign:lastDate", "") == DateFormats.currentDate())
            //判断当前时间是否已经签到
            {
                // Already signed: only report the current data and continue the chain.
                fragment.signListener().onSignData(fragment.earnGoldBean)
                step.next()
            } else {//说明没有签到
                fragment.launchRequest({
                    execute({
                        getApi().doSign(HashMap<String, String>())
                    })
                }, {
                    // Read before the branch because the double-sign starters in both dialogs take
                    // this bean.
                    val bean = UserManager.getUserInfo(AppHolder.contextProvider.context())//获得当前的用户信息
                    if (it is Result.Success<*>) {
                        // Increments the day count on the stored bean, so 3 becomes 4, and that
                        // new value is cached and shown.
                        fragment.earnGoldBean!!.continuityDays = ++fragment.earnGoldBean!!.continuityDays//签到的天数加一
                        val daysEditor = AppHolder.contextProvider.context().getSharedPreferences(
                            "sign:continueDays",
                            Context.MODE_PRIVATE
                        ).edit()
                        // Stored as a string so the failure branch can later show the last known
                        // day count.
                        daysEditor.putString("sign:continueDays", (fragment.earnGoldBean!!.continuityDays).toString())
                        daysEditor.apply()
                        val pointsEditor = AppHolder.contextProvider.context().getSharedPreferences(
                            "sign:rewardPoints",
                            Context.MODE_PRIVATE
                        ).edit()
                        // The reward for this sign-in is cached as a string for the same failure
                        // branch.
                        pointsEditor.putString("sign:rewardPoints", (it.data as GetGoldBean).receivePoint.toString())
                        pointsEditor.apply()
                        // The balance returned by doSign replaces the local user's point and money
                        // before the user info is saved.
                        bean.point = (it.data as GetGoldBean).point
                        bean.money = (it.data as GetGoldBean).money
                        UserManager.saveUserInfo(AppHolder.contextProvider.context(), bean)
                        Log.e("dev-startover", " -> 展示签到弹窗1")
                        // Its double button plays a reward ad handled by SignChainStarter; closing
                        // it reports data and continues the chain.
                        DialogHelper2.showSignDialog(fragment.requireActivity(), (fragment.earnGoldBean!!.continuityDays).toInt(),
                            (it.data as GetGoldBean).receivePoint,
                            {dialog->
                                Log.e("dev-startover", " -> 点击翻倍签到1")
                                (fragment.requireActivity() as BaseActivity<*, *>).showRewardAd(null, SignChainStarter(fragment, dialog,bean, step))
                            }, {
                                Log.e("dev-startover", " -> 关闭签到弹窗1")
                                fragment.signListener().onSignData(fragment.earnGoldBean )
                                step.next()
                            })
                    } else {
                        // Failure path: the dialog is rebuilt from the values cached by the last
                        // successful sign.
                        var continueDays = AppHolder.contextProvider.context().getSharedPreferences(
                            "sign:continueDays",
                            Context.MODE_PRIVATE
                        ).getString("sign:continueDays", "")

                        var receivePoints = AppHolder.contextProvider.context().getSharedPreferences(
                            "sign:rewardPoints",
                            Context.MODE_PRIVATE
                        ).getString("sign:rewardPoints", "")
                        // With nothing cached, no dialog shows and the chain moves on.
                        if (continueDays=="" || receivePoints==""){
                            step.next()
                            return@launchRequest
                        }
                        // The success branch wrote these strings from numbers, so parseInt below
                        // reads them back, turning "4" into 4.
                        continueDays = if (!TextUtils.isEmpty(continueDays)) continueDays!! else "0"
                        receivePoints = if (!TextUtils.isEmpty(receivePoints)) receivePoints!! else "0"
                        Log.e("dev-startover", " -> 展示签到弹窗2")
                        // Same dialog, but its double button uses SignFetchChainStarter instead of
                        // SignChainStarter.
                        DialogHelper2.showSignDialog(
                            fragment.requireActivity(),
                            Integer.parseInt(continueDays),
                            Integer.parseInt(receivePoints),
                            {dialog ->
                                Log.e("dev-startover", " -> 点击翻倍签到2")
                                (fragment.requireActivity() as BaseActivity<*, *>).showRewardAd(null, SignFetchChainStarter(fragment, dialog, bean, step))
                            }, {
                                Log.e("dev-startover", " -> 关闭签到弹窗2")
                                fragment.signListener().onSignData(fragment.earnGoldBean )
                                step.next()
                            })
                    }
                }, {
                    // This third lambda only advances the chain, so the path that calls it shows
                    // no dialog.
                    step.next()
                })
            }
        } else {
            // Any non-success result from the earlier request skips signing entirely.
            step.next()
        }
    }
}
