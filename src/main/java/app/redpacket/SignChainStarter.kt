/*
 * Starts the sign request on the fragment: DoubleSignCoroutine fetches and SignSuccessHandler
 * handles the result. A thrown error only shows a toast, so no step here advances the chain after
 * an error.
 */
package app.redpacket

import android.app.Dialog
import app.task.SignStepCallback
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.UserBean

class SignChainStarter(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val user: UserBean,
    private val chain: SignStepCallback
) : () -> Unit {
    override fun invoke() {
        fragment.launchRequest(
            fetchData = DoubleSignCoroutine(fragment),
            afterDate = SignSuccessHandler(dialog, user, fragment, chain),
            afterError = NetworkErrorToast()
        )
    }
}
