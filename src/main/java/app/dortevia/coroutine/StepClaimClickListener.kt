/*
 * Handles a click in a step-claim dialog. It records the chosen index on the fragment and launches
 * a coroutine that requests that step target, routing the outcome to the success or error handler.
 * It then dismisses the dialog.
 */
package app.dortevia.coroutine

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.DorteViaFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class StepClaimClickListener(
    private val fragment: DorteViaFragment,
    private val indexRef: Ref.IntRef,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.also { f ->
            f.stepNumber = indexRef.element
            // launch returns without waiting, so the dialog is dismissed whether or not the
            // request has finished.
            f.launch {
                LaunchWithErrorHandler(
                    StepTargetRequest(indexRef.element)::request,
                    { StepTargetSuccessHandler(it as Result<*>, indexRef.element, fragment).handle() },
                    StepTargetErrorHandler()::handle
                ).run()
            }
        }
        dialog.dismiss()
    }
}
