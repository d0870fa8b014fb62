/*
 * Acts as a no-argument function that marks a random reward bean with status 1 and passes it, with
 * its index, to the presenter callback.
 */
package app.presenter.tasks

import app.dialog.DeviceHelper
import app.util.PointType
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.presenter.MainFragmentPresenter

/**
 * 更新随机奖励数据并通知页面。
 */
class RandomRewardUpdate(
    private val bean: RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        bean.status = 1
        // At a presenter count of 7 or more, the bean becomes a point reward with a point from
        // DeviceHelper.randomCodeOffset.
        if (presenter.count >= 7) {
            bean.randomType = PointType.point.code
            bean.point = DeviceHelper.randomCodeOffset()
        }
        // If the callback is null, the bean is still changed but no one is notified.
        presenter.callback?.onRandomDataChanged(index, bean)
    }
}
