/*
 * Routes a view click to a handler chosen by an integer action code fixed at construction, casting
 * the held activity to the type that code expects. Codes 0 to 3 forward the click to a static
 * handler on an activity class, code 4 starts a double sign-in on the gold screen, and any other
 * code finishes a RaceActivity.
 */
package com.ralterix.android.tools.calendar

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.jallenia.walke.ui.activity.RaceActivity
import com.ralterix.android.tools.loan.LoanResultLibActivity
import com.ralterix.android.tools.netlib.ScanningInternetLibActivity
import com.ralterix.android.tools.webutil.WebViewLibActivity

class ClickActionListener(
    val activity: AppCompatActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The activity given must match the code's type, or the cast throws ClassCastException at
        // click time; for example, action 1 with a WebViewLibActivity fails.
        when (action) {
            0 -> FestivalAndSolarTermActivity.onViewClick(activity as FestivalAndSolarTermActivity, v)
            1 -> LoanResultLibActivity.onViewClick(activity as LoanResultLibActivity, v)
            2 -> ScanningInternetLibActivity.onBackClick(
                activity as ScanningInternetLibActivity,
                v
            )

            3 -> WebViewLibActivity.onViewClick(activity as WebViewLibActivity, v)
            4 -> {
                val goldActivity = activity as MyGoldActivity
                // 尚未双倍签到时才发起双倍签到
                if (goldActivity.earnGoldBean!!.doubleSigned == 0) {
                    goldActivity.presenter.doubleSign(
                        goldActivity,
                        goldActivity.earnGoldBean!!.doubleSignedSecret,
                        MyGoldActivity.SignCallback(goldActivity),
                        true
                    )
                }
            }
            else -> (activity as RaceActivity).finish()
        }
    }

}
