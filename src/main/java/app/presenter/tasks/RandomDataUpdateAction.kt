/*
 * Sets the bean's status to 1 and a new point from DeviceHelper, then reports it at its index to
 * the presenter's callback, if one is set.
 */
package app.presenter.tasks

import app.dialog.DeviceHelper
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.presenter.MainFragmentPresenter

class RandomDataUpdateAction(
    private val bean: RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        bean.status = 1
        bean.point = DeviceHelper.randomCodeOffset()
        presenter.callback?.onUpdate(index, bean)
    }
}
