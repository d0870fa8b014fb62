/*
 * Marks one list item as a coin reward and asks the fragment presenter's callback to redraw that
 * position. Without a callback, the bean still changes but nothing is redrawn.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.presenter.MainFragmentPresenter
import app.dialog.DeviceHelper
import v5.PointType

/**
 * 刷新列表当前条目金币奖励状态，并回调 Fragment 更新列表。
 */
class RandomDataRewardAction(
    private val bean: RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        bean.status = 1
        bean.randomType = PointType.point.code
        bean.point = DeviceHelper.randomCodeOffset()
        presenter.callback?.onItemChanged(position, bean)
    }
}
