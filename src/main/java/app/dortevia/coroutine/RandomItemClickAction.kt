/*
 * Handles a click on one item of the main fragment's random list. It first acts on h5Type: 5
 * launches a SendCodeCallback request and 6 opens GuaGuaActivity. Then, by randomType, it shows a
 * reward ad or a plain ad with an update callback, or moves to the next h5 position, stores it and
 * updates the item.
 */
package app.dortevia.coroutine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.data.PointType
import app.presenter.tasks.RandomDataRewardAction
import app.presenter.tasks.RandomDataUpdateAction
import app.presenter.tasks.RandomRewardUpdate
import app.turntable.SendCodeCallback
import app.dialog.AppHolder
import app.dialog.AppConfig
import app.util.ToastUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.fragment.MainFragment

class RandomItemClickAction(val  adapterPosition: Int, val tempInstance: MainFragment) : (View)->Unit {
    override fun invoke(p1: View) {
        // randomList!! throws when the list is null, and an out-of-range position throws too.
        val data : RandomDataBean = tempInstance.randomList!![adapterPosition] as RandomDataBean
        when (data.h5Type) {
            5 -> {
                (tempInstance.requireContext() as BaseActivity<*, *>).launchRequest(callback = SendCodeCallback(3, tempInstance))
            }
            6 -> tempInstance.startActivity(Intent(tempInstance.activity, GuaGuaActivity::class.java))
        }
        val presenter: MainFragmentPresenter = tempInstance.presenter
        val activity: FragmentActivity? = tempInstance.getActivity()
        if (data.randomType == PointType.point.value) {
            ToastUtil.showLong("加载中，请稍后")
            presenter.showRewardAd(activity, data.point.toString(), RandomDataUpdateAction(data, presenter,adapterPosition))
        } else if (data.randomType == PointType.barrier.value) {
            // From clickCount 7 onward, barrier items use a reward ad instead of a plain ad.
            if (presenter.clickCount >= 7) {
                presenter.showRewardAd(activity, "666", RandomDataRewardAction(data, presenter,adapterPosition))
            } else {
                presenter.showAd(activity, RandomRewardUpdate(data, presenter,adapterPosition))
            }
        }
        else if (data.randomType == PointType.h5.value) {
            // Pre-increment, then wrap: with 3 positions, index 2 becomes 3, which is past the
            // last slot, so it resets to 0.
            val index: Int = ++presenter.index
            if (index > presenter.positions.size - 1) {
                presenter.index = 0
            }
            // commit = false writes the index asynchronously with apply.
            AppHolder.contextHolder.getAppContext().getSharedPreferences("h5:positionIndex", Context.MODE_PRIVATE)
                .edit(commit = false) { putInt("h5:positionIndex", presenter.index) }
            data.status=1
            // Channels 005 and 001 always get h5Type 5; other channels take the position at the
            // new index.
            data.h5Type =  if ((AppConfig.channel == "005") || (AppConfig.channel == "001")) 5 else presenter.positions.get(presenter.index)
            presenter.callback?.onItemUpdated(adapterPosition,data)
        }
    }
}
