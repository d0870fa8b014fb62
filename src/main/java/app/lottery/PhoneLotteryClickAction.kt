package app.lottery

import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.walke.ui.activity.GuaGuaActivity

/** The tries a video added: the scratch-card screen shows the cards now left. */
class PhoneLotteryClickAction(private val activity: GuaGuaActivity) : (GuaGuaBean) -> Unit {
    override fun invoke(info: GuaGuaBean) = activity.showInfo(info)
}
