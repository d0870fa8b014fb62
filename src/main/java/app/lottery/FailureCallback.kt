package app.lottery

import com.jallenia.walke.ui.activity.GuaGuaActivity

/** No tries were added: the scratch-card screen asks the server again what is left. */
class FailureCallback(private val activity: GuaGuaActivity) : () -> Unit {
    override fun invoke() = activity.loadInfo()
}
