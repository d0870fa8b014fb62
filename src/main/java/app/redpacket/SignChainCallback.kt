/*
 * Permission-result callback for the sign chain. It always advances the chain and dismisses the
 * dialog first. Only when every permission was granted does it load stored step data through the
 * app context and apply it to the fragment.
 */
package app.redpacket

import android.app.Dialog
import app.dialog.AppContextProvider
import app.permission.RequestResultCallback
import app.step.StepStore
import app.task.TaskChainStep
import com.jallenia.base.base.BaseTaskChainFragment
import java.util.ArrayList

class SignChainCallback(
    private val chain: TaskChainStep,
    private val dialog: Dialog,
    private val fragment: BaseTaskChainFragment<*, *>
) : RequestResultCallback {
    override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        chain.next()
        dialog.dismiss()
        if (allGranted) {
            fragment.applyStoredData(StepStore.load(AppContextProvider.Holder.getContext()))
        }
    }
}
