/*
 * Builds a deferred action whose coroutine block comes from DoubleSignCoroutine3(result). On
 * success the value goes to a SignResultHandler built from the dialog, user, bean, activity and
 * callback, and errors go to IdiomSignErrorIgnore.
 */
package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.IdiomFragmentPresenter

/**
 * Calling this only returns the lambda; nothing launches until that lambda is invoked.
 */
fun IdiomFragmentPresenter.ClaimGoldAction(
    result: Result<EarnGoldBean>,
    dialog: Dialog,
    user: UserBean,
    earnGold: EarnGoldBean,
    activity: FragmentActivity,
    onSuccess: (EarnGoldBean) -> Unit,
): () -> Unit = {
    launch(
        block = DoubleSignCoroutine3(result),
        onSuccess = {
            SignResultHandler(dialog, user, earnGold, activity, onSuccess)(it)
        },
        onError = { IdiomSignErrorIgnore()(it) }
    )
}
