package app.callback

import androidx.fragment.app.Fragment
import app.event.StartDoubleEvent
import bus.EventBusHolder
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean

/**
 * The home tab as its presenter and click steps reach it: the floating items, the levels, the
 * steps, double mode and its countdown. The steps name one job several ways; those names lead to
 * the member that does it.
 */
interface FragmentCallback {
    fun getAppName(): String

    /** Counts down the seconds of double mode, from seconds, once a second. */
    fun startRefreshTimer(timeIndex: Int)

    fun refreshTopViews()

    fun shouldShowAds(): Boolean

    fun onEarnGold(earnGold: EarnGoldBean)

    /** The floating item at index i was taken: it shows itemBean and comes back after a while. */
    fun onRandomDataChanged(i: Int, itemBean: RandomDataBean)

    fun getFragment(): Fragment

    /** The steps walked today: the step service starts counting, the count shows. */
    fun onStepsChanged(stepNumber: Int)

    /** level levels are claimed today. */
    fun onLevelChanged(level: Int)

    fun onUpdate(i: Int, itemBean: RandomDataBean) = onRandomDataChanged(i, itemBean)

    fun onItemChanged(i: Int, itemBean: RandomDataBean) = onRandomDataChanged(i, itemBean)

    fun onItemUpdated(i: Int, itemBean: RandomDataBean) = onRandomDataChanged(i, itemBean)

    fun onLeftSeconds(seconds: Int) = startRefreshTimer(seconds)

    fun onClickCountChanged(count: Int) = onLevelChanged(count)

    /** Double mode is on: every amount shown doubles (the home subscribes to StartDoubleEvent). */
    fun onDoubleStarted() {
        EventBusHolder.get().post(StartDoubleEvent())
    }

    fun onDoubleModeChanged(status: Int) {}
}
