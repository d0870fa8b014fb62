/*
 * On a successful Result, records the target under StepClockTarget, stores stepNumber as the
 * fragment's currentStep, then calls refreshStep; any other result changes nothing.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.DorteViaFragment
import app.dialog.InteractionTypes

class StepTargetSuccessHandler(
    private val result: Result<*>,
    private val stepNumber: Int,
    private val fragment: DorteViaFragment
) {
    fun handle() {
        if (result !is Result.Success<*>) return
        InteractionTypes.record("StepClockTarget", stepNumber)
        fragment.currentStep = stepNumber
        fragment.refreshStep()
    }
}
