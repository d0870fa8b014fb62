/*
 * Same wiring as SignChainStarter but with DoubleSignPointFetcher and SignResultWithNextHandler.
 * Its error step, NetworkErrorNextHandler, also advances the chain, so the chain moves on after
 * success, failure or a thrown error.
 */
package app.redpacket

import android.app.Dialog
import app.task.SignStepCallback
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.UserBean

class SignFetchChainStarter(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val user: UserBean,
    private val chain: SignStepCallback
) : () -> Unit {
    override fun invoke() {
        fragment.launchRequest(
            fetchData = DoubleSignPointFetcher(fragment),
            afterDate = SignResultWithNextHandler(dialog, user, fragment, chain),
            afterError = NetworkErrorNextHandler(chain)
        )
    }
}
