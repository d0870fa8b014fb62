/*
 * Packages one reward step as a no-argument function that can be stored and run later. Running it
 * asks the presenter to launch DoubleSignCoroutine3 with the earlier earn-gold result, and routes
 * the outcome to a handler built from the held values.
 */
package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.LuckFragmentPresenter

class LuckRewardAction(
    private val presenter: LuckFragmentPresenter,
    private val result: Result<EarnGoldBean>,
    private val dialog: Dialog,
    private val user: UserBean,
    private val earnGold: EarnGoldBean,
    private val activity: FragmentActivity,
    private val callback: (EarnGoldBean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        presenter.launch(
            DoubleSignCoroutine3(result),
            { SignResultHandler(dialog, user, earnGold, activity, callback)(it as Result<GetGoldBean>) },
            ::handleEmptyError
        )
    }
}
